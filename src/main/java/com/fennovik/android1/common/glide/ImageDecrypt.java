/*
 * Turns an encoded image stream into bytes by XOR-ing each byte with a key, and returns null if
 * reading fails.
 */
package com.fennovik.android1.common.glide;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片解密
 */
public class ImageDecrypt {
    public static byte[] decrypt(InputStream inputStream,int password){
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int temp;
            while ((temp = inputStream.read()) != -1){
                // Only the low 8 bits reach the buffer, so byte 0x41 with key 0x0F becomes 0x4E.
                outputStream.write(temp^password);
            }
            return outputStream.toByteArray();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
