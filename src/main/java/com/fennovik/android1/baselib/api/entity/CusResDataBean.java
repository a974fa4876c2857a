/*
 * Holds twenty-seven lists of CusDataBean: twenty-six under single-letter field names and one
 * named numberLeadList. Every list has a getter and none has a setter, so the class itself never
 * fills or changes them.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class CusResDataBean {
    /**
     * Any list that is not filled stays null, which reads the same as a list explicitly set to
     * null.
     */
    private List<CusDataBean> c;
    private List<CusDataBean> p;
    private List<CusDataBean> numberLeadList;
    private List<CusDataBean> v;
    private List<CusDataBean> x;
    private List<CusDataBean> b;
    private List<CusDataBean> h;
    private List<CusDataBean> w;
    private List<CusDataBean> l;
    private List<CusDataBean> u;
    private List<CusDataBean> g;
    private List<CusDataBean> s;
    private List<CusDataBean> i;
    private List<CusDataBean> a;
    private List<CusDataBean> d;
    private List<CusDataBean> e;
    private List<CusDataBean> z;
    private List<CusDataBean> y;
    private List<CusDataBean> k;
    private List<CusDataBean> j;
    private List<CusDataBean> m;
    private List<CusDataBean> q;
    private List<CusDataBean> t;
    private List<CusDataBean> r;
    private List<CusDataBean> f;
    private List<CusDataBean> o;
    private List<CusDataBean> n;

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that adds, removes or
     * sorts entries changes the list this object holds, and every other holder of that list sees
     * the change.
     */
    public List<CusDataBean> getA() {
        return a;
    }

    public List<CusDataBean> getB() {
        return b;
    }

    public List<CusDataBean> getC() {
        return c;
    }

    public List<CusDataBean> getD() {
        return d;
    }

    public List<CusDataBean> getE() {
        return e;
    }

    public List<CusDataBean> getF() {
        return f;
    }

    public List<CusDataBean> getG() {
        return g;
    }

    public List<CusDataBean> getH() {
        return h;
    }

    public List<CusDataBean> getI() {
        return i;
    }

    public List<CusDataBean> getJ() {
        return j;
    }

    public List<CusDataBean> getK() {
        return k;
    }

    public List<CusDataBean> getL() {
        return l;
    }

    public List<CusDataBean> getM() {
        return m;
    }

    public List<CusDataBean> getN() {
        return n;
    }

    /**
     * numberLeadList is the only list with a full-word name, and its getter sits between getN and
     * getO in the alphabetical run of getters.
     */
    public List<CusDataBean> getNumberLeadList() {
        return numberLeadList;
    }

    public List<CusDataBean> getO() {
        return o;
    }

    public List<CusDataBean> getP() {
        return p;
    }

    public List<CusDataBean> getQ() {
        return q;
    }

    public List<CusDataBean> getR() {
        return r;
    }

    public List<CusDataBean> getS() {
        return s;
    }

    public List<CusDataBean> getT() {
        return t;
    }

    public List<CusDataBean> getU() {
        return u;
    }

    public List<CusDataBean> getV() {
        return v;
    }

    public List<CusDataBean> getW() {
        return w;
    }

    public List<CusDataBean> getX() {
        return x;
    }

    public List<CusDataBean> getY() {
        return y;
    }

    public List<CusDataBean> getZ() {
        return z;
    }
}
