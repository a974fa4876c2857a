/*
 * Checks RSA signatures on parameter maps. buildSignContent turns a map into a sorted key=value
 * string. verifySignature hashes that text to an MD5 hex string and checks a Base64 signature over
 * it with SHA1withRSA. The public key comes from parsePublicKey, which decodes a Base64 X.509 key.
 */
package com.fennovik.android1.common.im;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;

public class RSAUtils {



    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo RSA key; malformed input throws, and
     * verifySignature catches it.
     */
    private static PublicKey parsePublicKey(String publicKeyCode) throws Exception {
        Base64 base64 = new Base64();
        byte[] publicKeyEncodeData = base64.decode(publicKeyCode);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyEncodeData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 构造验签的参数集合signText
     */
    public static String buildSignContent(Map<String, String> parmas) {

        // Keys are sorted in String's natural order, which compares UTF-16 code units, so
        // uppercase sorts before lowercase. Empty keys are skipped. For example, {b=2, a=1} gives
        // "a=1&b=2", and a null value is written as the text null.
        String[] keys= parmas.keySet().toArray(new String[] {});
        Arrays.sort(keys);
        StringBuilder stringBuilder=new StringBuilder();
        for(String key:keys) {
            if(!TextUtils.isEmpty(key)){
                // "&" goes only between pairs, never at the start or end.
                if(stringBuilder.length()>0){
                    stringBuilder.append("&");
                }
                stringBuilder.append(key).append("=").append(parmas.get(key));
            }
        }
        return stringBuilder.toString();
    }



    /**
     * 验证签名
     *
     * @param signText  被加签内容
     * @param sign  被加签获得的sign
     * @param publicKey 验签公钥
     */
    public static Boolean verifySignature(String signText, String sign, String publicKey) {
        // Stays false unless verify succeeds, so the boxed Boolean result is never null.
        boolean bVerifySuc = false;
        // Only an empty signText returns early. An empty sign or key is just logged, and the check
        // still runs.
        if (TextUtils.isEmpty(signText)) {
            return false;
        }
        if (TextUtils.isEmpty(sign)) {
            Logan.write("RSAUtils","被加签获得的sign不能为空");
        }
        if (TextUtils.isEmpty(publicKey)) {
            Logan.write("RSAUtils","验签公钥不能为空");
        }
        try {
            Logan.write("RSAUtils","验签 1.被加签内容：" + signText);

            // The signature is checked against the DigestUtils.md5Hex result in UTF-8, not the raw
            // signText.
            signText = DigestUtils.md5Hex(signText);
            Logan.writeFormat("RSAUtils","验签 2.被加签内容做MD5加密：{}", signText);

            Logan.writeFormat("RSAUtils","验签 3.被加签获得的sign：{}", sign);


            PublicKey mPublicKey = parsePublicKey(publicKey);
            Signature signature = java.security.Signature.getInstance("SHA1withRSA");
            signature.initVerify(mPublicKey);
            signature.update(signText.getBytes(StandardCharsets.UTF_8));
            // sign is Base64-decoded to raw signature bytes before verification.
            bVerifySuc = signature.verify(Base64.decodeBase64(sign));
            Logan.write("RSAUtils","验签 4.验签结果：" + bVerifySuc);
        } catch (Exception e) {
            Logan.write("RSAUtils","验签失败");
        }
        return bVerifySuc;
    }

}
