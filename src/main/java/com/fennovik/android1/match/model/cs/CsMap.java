package com.fennovik.android1.match.model.cs;

public class CsMap {
}
