package com.fennovik.android1.baselib.api.entity;

public class CusResDataBean {
    private String numberLeadList;
    private String z;
    private String n;
    private String y;
    private String l;
    private String f;
    private String d;
    private String t;
    private String u;
    private String g;
    private String a;
    private String x;
    private String o;
    private String p;
    private String q;
    private String s;
    private String v;
    private String w;
    private String m;
    private String k;
    private String c;
    private String j;
    private String e;
    private String i;
    private String h;
    private String b;
    private String r;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public String getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public String getN() {
        return n;
    }

    public String getNumberLeadList() {
        return numberLeadList;
    }

    public String getO() {
        return o;
    }

    public String getP() {
        return p;
    }

    public String getQ() {
        return q;
    }

    public String getR() {
        return r;
    }

    public String getS() {
        return s;
    }

    public String getT() {
        return t;
    }

    public String getU() {
        return u;
    }

    public String getV() {
        return v;
    }

    public String getW() {
        return w;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getZ() {
        return z;
    }
}
