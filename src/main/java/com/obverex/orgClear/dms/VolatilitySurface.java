/*
 * Holds a volatility surface in memory as plain numeric arrays plus identifying fields, with no
 * persistence mapping. Every setter stores the caller's reference as given, and every getter hands
 * back that same reference. The arrays and the CubicSpline array are therefore shared, not copied:
 * changing an element through either side changes it for both. Nothing here checks that the grid
 * vectors, the matrix and the splines agree in size.
 */
package com.obverex.orgClear.dms;

import flanagan.interpolation.CubicSpline;

/**
 * 内存波动率曲面对象，TVolatilitySurface的反序列化对象
 */
public class VolatilitySurface {

    /**
     * 波动率曲面ID
     */
    private long     volId;

    /**
     * 波动率导入ID
     */
    private long     importId;

    /**
     * 波动类型
     */
    private String   volatilityType;

    /**
     * 行权价向量
     */
    private double[] kVals;

    /**
     * 剩余期限向量
     */
    private double[] tVals;

    /**
     * 隐含波动率矩阵
     */
    private double[][] BSIV;

    /**
     * 波动率名称
     */
    private String name;

    /**
     * 波动率日期
     */
    private String date;

    /**
     * 样条拟合
     */
    private CubicSpline[] cs;
    
    /**
     * 波动率文件类型
     */
    private String volatilityFileType;
    /**
     * volId and importId are primitive, so an object that has not been filled in reports 0 for
     * both.
     */
    public long getVolId() {
        return volId;
    }

    public void setVolId(long volId) {
        this.volId = volId;
    }

    public String getVolatilityType() {
        return volatilityType;
    }

    public void setVolatilityType(String volatilityType) {
        this.volatilityType = volatilityType;
    }

    public double[] getkVals() {
        return kVals;
    }

    public void setkVals(double[] kVals) {
        this.kVals = kVals;
    }

    public double[] gettVals() {
        return tVals;
    }

    public void settVals(double[] tVals) {
        this.tVals = tVals;
    }

    public double[][] getBSIV() {
        return BSIV;
    }

    public void setBSIV(double[][] bSIV) {
        BSIV = bSIV;
    }

    /**
     * The spline array is set independently of the grids and the matrix, so replacing kVals, tVals
     * or BSIV does not refresh it.
     */
    public CubicSpline[] getCs() {
        return cs;
    }

    public void setCs(CubicSpline[] cs) {
        this.cs = cs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getImportId() {
        return importId;
    }

    public void setImportId(long importId) {
        this.importId = importId;
    }

    public String getVolatilityFileType() {
        return volatilityFileType;
    }

    public void setVolatilityFileType(String volatilityFileType) {
        this.volatilityFileType = volatilityFileType;
    }


}
