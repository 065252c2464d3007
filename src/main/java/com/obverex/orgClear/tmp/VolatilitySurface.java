package com.obverex.orgClear.tmp;

import flanagan.interpolation.CubicSpline;

/**
 * Holds one volatility surface: kVals, tVals, the BSIV grid and the splines in cs. Unlike the
 * neighbouring tmp classes it does not implement Serializable.
 */
public class VolatilitySurface {
    
    /**
     * volId and importId are primitives, so an unset value reads as 0, never null.
     */
    private long volId;
    private long importId;
    private String volatilityType;
    /**
     * The array getters and setters hand over the same array reference with no copy. Changing an
     * element of a returned or passed-in array changes this surface too.
     */
    private double[] kVals;
    private double[] tVals;
    private double[][] BSIV;
    private String name;
    private String date;
    /**
     * The splines come from outside through setCs. Nothing here builds them from kVals, tVals or
     * BSIV, so they can disagree with those arrays.
     */
    private CubicSpline[] cs;
    private String volatilityFileType;
    /**
     * @return the volId
     */
    public long getVolId() {
        return volId;
    }
    /**
     * @param volId the volId to set
     */
    public void setVolId(long volId) {
        this.volId = volId;
    }
    /**
     * @return the volatilityType
     */
    public String getVolatilityType() {
        return volatilityType;
    }
    /**
     * @param volatilityType the volatilityType to set
     */
    public void setVolatilityType(String volatilityType) {
        this.volatilityType = volatilityType;
    }
    
    /**
     * @return the kVals
     */
    public double[] getkVals() {
        return kVals;
    }
    /**
     * @param kVals the kVals to set
     */
    public void setkVals(double[] kVals) {
        this.kVals = kVals;
    }
    /**
     * @return the tVals
     */
    public double[] gettVals() {
        return tVals;
    }
    /**
     * @param tVals the tVals to set
     */
    public void settVals(double[] tVals) {
        this.tVals = tVals;
    }
    /**
     * @return the bSIV
     */
    public double[][] getBSIV() {
        return BSIV;
    }
    /**
     * @param bSIV the bSIV to set
     */
    public void setBSIV(double[][] bSIV) {
        // The parameter differs from the field only in letter case, so this plain assignment
        // writes the field.
        BSIV = bSIV;
    }
    /**
     * @return the cs
     */
    public CubicSpline[] getCs() {
        return cs;
    }
    /**
     * @param cs the cs to set
     */
    public void setCs(CubicSpline[] cs) {
        this.cs = cs;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }
    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }
    /**
     * @return the importId
     */
    public long getImportId() {
        return importId;
    }
    /**
     * @param importId the importId to set
     */
    public void setImportId(long importId) {
        this.importId = importId;
    }
    /**
     * @return the volatilityFileType
     */
    public String getVolatilityFileType() {
        return volatilityFileType;
    }
    /**
     * @param volatilityFileType the volatilityFileType to set
     */
    public void setVolatilityFileType(String volatilityFileType) {
        this.volatilityFileType = volatilityFileType;
    }
    
}
