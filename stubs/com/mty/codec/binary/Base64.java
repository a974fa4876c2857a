package com.mty.codec.binary;

/** Stand-in for commons-codec's Base64 under the app's renamed package: hands on to commons-codec. */
public class Base64 extends org.apache.commons.codec.binary.Base64 {
}
