package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * Справочник кодов ошибок / успеха запроса 
 * 
 */
@Entity(name = "RNP_RP_REP_ERRORS")
public class RpRepErrors implements Serializable {
    
    /** Общий код успеха: отчет создан, можно скачать */
    public static final int SUCCESS = 0;
    /** Код для витрины автоматических запросов: отчет успешно создан и готов*/
    public static final int GENERATED = 80000;
    /** Код для витрины автоматических запросов: отчет находится в очереди на формирование в РНП*/
    public static final int IN_PROCESSING = 80001;
    /** Код для витрины автоматических запросов: при создании отчета возникла ошибка*/
    public static final int ERROR = 80002;

    /** Код для витрины автоматических запросов : выполнена обработка загрузки показателей подписки, но ошибок не возникло*/
    public static final int SUBSCR_RESULT_SUCCESS = 70000;
    /** Код для витрины автоматических запросов : ошибка при обработке загрузки показателей подписки*/
    public static final int SUBSCR_RESULT_ERROR = 70001;

    /** Код, возвразаемый в случае, если пользователь запрашивает больше непериод.отчетов, чем max допустимое кол-во*/
    public static final  int REPORT_JOB_REJECTED = 20008;

    /**
     * The primary key. A precision of 5 caps codes at 99999, and every constant above fits.
     */
    private int code;
    private String text;
    private String description;
    private Set<RpRequests> rpRequestses = new HashSet<RpRequests>(0);

    public RpRepErrors() {
    }

    /**
     * Sets only the key. Text stays null although TEXT is mapped non-null.
     */
    public RpRepErrors(int code) {
        this.code = code;
    }    
    
    public RpRepErrors(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public RpRepErrors(int code, String text, String description, Set<RpRequests> rpRequestses) {
        this.code = code;
        this.text = text;
        this.description = description;
        this.rpRequestses = rpRequestses;
    }
    
    @Id
    @Column(name = "CODE", unique = true, nullable = false, precision = 5, scale = 0)
    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Column(name = "TEXT", nullable = false)
    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Column(name = "DESCRIPTION")
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Inverse side: RpRequests.rpRepErrors owns the link. The set starts empty, so the getter
     * never returns null on a new instance.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "rpRepErrors")
    public Set<RpRequests> getRpRequestses() {
        return this.rpRequestses;
    }

    public void setRpRequestses(Set<RpRequests> rpRequestses) {
        this.rpRequestses = rpRequestses;
    }    
}
