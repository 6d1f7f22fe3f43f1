/*
 * Describes one bound of an interval parameter, fixed at construction as sequence 1 or 2, together
 * with its GUID, name, label and description.
 */
package com.valritix.opc.ui.model.report;

import java.io.Serializable;

/**
 * Одна из двух границ интервального параметра (IntervalDate, IntervalNumber): сиквенс 1 или 2,
 * имя, надпись и описание
 */
public class UiReportParamInterval implements Serializable {

    /**
     * A byte with no setter, so the sequence stays as given to the constructor for the object's
     * whole life.
     */
    private byte sequence;
    private String guid;
    private String name;
    private String label;
    private String description;

    /**
     * There is no no-argument constructor, so every creation must supply the sequence.
     */
    public UiReportParamInterval(byte sequence) {
        this.sequence = sequence;
    }

    public byte getSequence() {
        return sequence;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
