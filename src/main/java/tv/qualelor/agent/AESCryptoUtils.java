/*
 * Encrypts and decrypts text with AES in CBC mode and turns the ciphertext into Base64 text and
 * back. One key and IV set up a paired encrypting and decrypting cipher at construction. Every
 * encode or decode overload passes its input on to the byte-array form. Failures are logged and
 * returned as null instead of thrown.
 */
package tv.qualelor.agent;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptoUtils {

    private static final String TAG = AESCryptoUtils.class.getSimpleName();
    private static String ALGORITHM = "AES";
    // AES support block size is 128 bits (16 bytes)
    private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * Stays null or uninitialized if its setup in the constructor fails; later calls then hit an
     * exception inside their try block and return null.
     */
    private Cipher encrypter;
    private Cipher decrypter;

    public AESCryptoUtils(byte[] key, byte[] iv) {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec sks = new SecretKeySpec(key, ALGORITHM);
        try {
            this.encrypter = Cipher.getInstance(TRANSFORMATION);
            this.encrypter.init(Cipher.ENCRYPT_MODE, sks, ivParameterSpec);
        } catch (Exception e) {
            Log.e("", "Error encrypter init" + e);
        }
        try {
            this.decrypter = Cipher.getInstance(TRANSFORMATION);
            this.decrypter.init(Cipher.DECRYPT_MODE, sks, ivParameterSpec);
        } catch (Exception e) {
            Log.e(TAG, "Error decrypter init" + e);
        }
    }

    public String encode(int number) {
        String input = String.valueOf(number);
        return encode(input.getBytes());
    }

    public String encode(String input) {
        // getBytes() uses the platform default charset, while decode rebuilds text as UTF-8.
        return encode(input.getBytes());
    }

    public String encode(byte[] encryptText) {
        try {
            // doFinal returns the cipher to its initialized state with the same key and IV, so one
            // instance can serve each call.
            byte[] rawCipherData = this.encrypter.doFinal(encryptText);
            // Base64.DEFAULT wraps output lines and ends with a newline; decoding with the same
            // flag skips that whitespace.
            byte[] encodedCipherData = Base64.encode(rawCipherData, Base64.DEFAULT);
            return new String(encodedCipherData, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "Error encode string" + e);
            return null;
        }
    }

    public String decode(String input) {
        return decode(input.getBytes());
    }

    public String decode(byte[] encryptText) {
        try {
            byte[] rawCipherData = this.decrypter.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
            return new String(rawCipherData, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "Error decode string" + e);
            return null;
        }
    }

    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits becomes one byte, high nibble first: "1f" gives (1 << 4) +
            // 15 = 31. An odd length makes the last charAt(i + 1) throw
            // StringIndexOutOfBoundsException.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
