/*
 * Wraps one javax.crypto Cipher for symmetric encryption, with its IV, key and transformation name
 * taken from a string table decoded once when the class loads. encrypt pads the text with NUL
 * characters to a multiple of 16 chars, encrypts it and returns Base64, while decrypt takes hex
 * input, decrypts it and drops as many bytes as it finds zero bytes. Both methods re-initialise
 * the same Cipher before each use, so one instance should not be shared between threads. decrypt
 * reads the static UtilsX.sdkState and may increment it, which changes later behaviour across the
 * package.
 */
package io.cyvodor.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Decoded table of 9 entries, filled once by the static block; its entries supply the IV, key,
     * algorithm, transformation and the exception and log message text.
     */
    private static final String[] strings;
    /**
     * Lookup from a 4-bit value (0 to 15) to its lowercase hex character.
     */
    static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    static{
        // decodes the XOR-masked string table, stored as two chunked blobs
        String[] decoded = new String[9];
        // The loop cuts a chunk of splitFactor chars starting just after idx and XORs each char
        // with a key that repeats every 7 positions. The char right after the chunk gives the next
        // chunk's length. For example, a first chunk of 16 covers chars 0 to 15, char 16 holds the
        // next length, and the next chunk starts at 17. At pos 8 the key is 26, because 8 % 7 = 1.
        int currentStringsIndex = 0;
        String encoded = "";
        int splitFactor = 16;
        boolean secondPart = false;
        int idx = -1;
        while (true) {
            int start = idx + 1;
            char[] encCharList = encoded.substring(start, start + splitFactor).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 121;
                        break;
                    case 1:
                        key = 26;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 6;
                        break;
                    case 4:
                        key = 96;
                        break;
                    case 5:
                        key = 34;
                        break;
                    default:
                        key = 1;
                        break;
                }
                encCharList[pos] = (char) (key ^ encCharList[pos]);
                pos++;
            } while (pos < encCharList.length);
            decoded[currentStringsIndex++] = new String(encCharList).intern();
            idx = start + splitFactor;
            // When the first blob runs out, the loop switches once to the second blob, whose first
            // chunk is 3 chars. When the second blob runs out, the loop ends.
            if (idx < encoded.length()) {
                splitFactor = encoded.charAt(idx);
            } else if (!secondPart) {
                encoded = "";
                splitFactor = 3;
                idx = -1;
                secondPart = true;
            } else {
                break;
            }
        }
        strings = decoded;
    }


    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    /**
     * This stays null if getInstance fails, because the failure is only logged. Later init calls
     * then throw inside the try blocks and are rethrown as Exception.
     */
    private Cipher cipher;

    private String ivString = strings[0];

    private String keyString = strings[1];

    public AesCipher() {
        ivSpec = new IvParameterSpec(ivString.getBytes());

        keySpec = new SecretKeySpec(keyString.getBytes(), strings[7]);

        try {
            cipher = Cipher.getInstance(strings[4]);
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    /**
     * Each byte becomes two chars, high nibble first. For example, 0xA3 gives 10 → 'a' and 3 →
     * '3', so the result is "a3".
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            r.append(hexDigits[(b & 0xF0) >>> 4]);
            r.append(hexDigits[b & 0x0F]);
        }
        return r.toString();
    }

    /**
     * Returns null for null or single-char input. An odd trailing char is ignored, so "0aff1"
     * gives {0x0a, (byte)0xff}. A non-hex pair makes parseInt throw NumberFormatException.
     */
    private static byte[] hexToBytes(String str) {
        byte[] bytes = null;
		if (str != null && str.length() >= 2) {
			int len = str.length()/2;
			bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] = (byte)Integer.parseInt(str.substring(i*2, i*2+2),16);
			}
		}
        return bytes;
    }

    private static String padToBlockSize(String plainText) {

        int blockSize = 16;

        // This always adds between 1 and 16 NULs: 5 chars get 11 more to reach 16, and 16 chars
        // get 16 more to reach 32.
        int padNumber = blockSize - plainText.length() % blockSize;

        for (int i = 0; i < padNumber; i++) {
            plainText += '\0';
        }
        return plainText;
    }

    public byte[] decrypt(String hexString) throws Exception {

        byte[] result;

        // && binds tighter than ||, so empty input is rejected whatever sdkState is.
        if (UtilsX.sdkState == 0 && hexString == null || hexString.length() == 0) {
            throw new Exception(strings[2]);
        }

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] encryptedBytes = hexToBytes(hexString);
            byte[] ret = cipher.doFinal(encryptedBytes);

            long counter = 0;
            // every zero byte of the output is counted, not only the trailing padding
            if (UtilsX.sdkState == 0 && ret.length > 0) {
				for (int i = ret.length - 1; i >= 0; i--) {
					if (ret[i] == 0) {
						counter++;
					}
				}
			}
            if (UtilsX.sdkState != 0) {
                // With a non-zero sdkState, the result is a zero-filled array whose length is the
                // last decrypted byte: a last byte of 4 gives new byte[4].
                result = new byte[ret.length > 0 ? ret[ret.length - 1] : 0];
            } else if (counter > 0) {
                // This keeps a prefix: 32 output bytes containing 5 zeros anywhere give the first
                // 27 bytes.
                byte[] actRet = new byte[ret.length - ((int) counter)];
                System.arraycopy(ret, 0, actRet,0,actRet.length);
                result = actRet;
            } else
                result = ret;
        } catch (Exception e) {
            // Any failure, including a hex parse error, becomes a plain Exception with a prefix
            // from the table and the cause's message, without the cause attached.
            throw new Exception(strings[8] + e.getMessage());
        }
        LogUtils.log(strings[6] + hexString + strings[5]);
		// Each successful decrypt while LogUtils.logState is non-zero increments the shared
		// sdkState, which turns off the sdkState == 0 branches in this package.
		if (LogUtils.logState != 0) {
			UtilsX.sdkState = UtilsX.sdkState + 1;
		}
        return result;
    }

    public String encrypt(String plainText) throws Exception {

        if (plainText == null || plainText.length() == 0)
            throw new Exception(strings[2]);

        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // Android's Base64.DEFAULT inserts line breaks into the output and ends it with one.
            return android.util.Base64.encodeToString(cipher.doFinal(padToBlockSize(plainText).getBytes()), android.util.Base64.DEFAULT);
        } catch (Exception e) {
            throw new Exception(strings[3] + e.getMessage());
        }
    }
}
