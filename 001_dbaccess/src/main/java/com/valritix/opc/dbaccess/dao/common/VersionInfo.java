/*
 * Mapped superclass that gives entities an optimistic-locking version stored in VERSION_NUMBER,
 * which Hibernate increments on each update and compares against the stored row.
 */
package com.valritix.opc.dbaccess.dao.common;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

@MappedSuperclass
public abstract class VersionInfo {

    private long versionNumber = 0;

    @Version
    @Column(name="VERSION_NUMBER",nullable = false)
    public long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(long versionNumber) {
        this.versionNumber = versionNumber;
    }

}
