/*
 * Maps the lookup table of parameter types, keyed by a short code. The constants give the codes
 * the application refers to: date, number, string, boolean, date and number intervals, string and
 * number sets, and counter. Parameters point to their type through RPT_CODE.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity(name = "RNP_RP_RPR_TYPES")
public class RpRprTypes implements Serializable {

    /** Типы параметров отчета */
    
    // Дата
    public static final String DATE_TYPE = "Date";
    // Число
    public static final String NUMBER_TYPE = "Number";
    // Строка
    public static final String STRING_TYPE = "String";
    // Логический
    public static final String BOOLEAN_TYPE = "Boolean";
    // Интервал дат
    public static final String INTERVAL_DATE_TYPE = "IntervalDate";
    // Интервал чисел
    public static final String INTERVAL_NUMBER_TYPE = "IntervalNumber";
    // Набор строк
    public static final String ARRAY_STRING_TYPE = "ArrayString";
    // Набор чисел 
    public static final String ARRAY_NUMBER_TYPE = "ArrayNumber";
    
    //Счетчик 
    public static final String COUNTER_TYPE = "Counter";
    
     private String code;
     private String name;
     private Set<RpRepParameters> rpRepParameterses = new HashSet<RpRepParameters>(0);

    public RpRprTypes() {
    }

    /**
     * Builds a type from its code alone, which is enough to assign as a parameter's type because
     * the link is by code.
     */
    public RpRprTypes(String code) {
        this.code = code;
    }
    public RpRprTypes(String code, String name) {
       this.code = code;
       this.name = name;
    }
    public RpRprTypes(String code, String name, Set<RpRepParameters> rpRepParameterses) {
       this.code = code;
       this.name = name;
       this.rpRepParameterses = rpRepParameterses;
    }
   
     /**
      * The code is the key, up to 50 characters, and is what RPT_CODE in the parameter table
      * holds.
      */
     @Id 
    @Column(name="CODE", unique=true, nullable=false, length=50)
    public String getCode() {
        return this.code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    
     @Column(name="NAME", nullable=false)
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
/**
 * Inverse side of RpRepParameters.rpRprTypes, so changing this set writes nothing; the parameter's
 * own type link sets the column.
 */
@OneToMany(fetch=FetchType.LAZY, mappedBy="rpRprTypes")
    public Set<RpRepParameters> getRpRepParameterses() {
        return this.rpRepParameterses;
    }
    
    public void setRpRepParameterses(Set<RpRepParameters> rpRepParameterses) {
        this.rpRepParameterses = rpRepParameterses;
    }




}
