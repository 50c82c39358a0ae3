/*
 * Converts digit runs, text and raw bytes into codewords, appending each one as a char to a
 * caller's StringBuilder. encodeDigits and encodeBytes work by base-900 conversion. encodeText
 * walks four sub-modes, using 25 and 27 to 29 as switch or escape values, and packs the
 * per-character values two to a codeword in base 30. encodeText relies on the reverse tables that
 * the static block fills from ALPHABET_A and ALPHABET_B.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class TextCodec {
    public static final Charset CHARSET = StandardCharsets.ISO_8859_1;
    public static final byte[] ALPHABET_A = {};
    public static final byte[] ALPHABET_B = {};
    public static final byte[] ALPHABET_A_REVERSE = new byte[128];
    public static final byte[] ALPHABET_B_REVERSE = new byte[128];

    // Reverse lookup tables: character code to its index in the alphabet, or -1.
    static {
        Arrays.fill(ALPHABET_A_REVERSE, (byte) -1);
        for (int idx = 0; idx < ALPHABET_A.length; idx++) {
            byte value = ALPHABET_A[idx];
            // Only positive values are mapped, since a negative byte would index outside the 128
            // slots; value 0 stays -1.
            if (value > 0) {
                ALPHABET_A_REVERSE[value] = (byte) idx;
            }
        }
        Arrays.fill(ALPHABET_B_REVERSE, (byte) -1);
        for (int idx = 0; idx < ALPHABET_B.length; idx++) {
            byte value = ALPHABET_B[idx];
            if (value > 0) {
                ALPHABET_B_REVERSE[value] = (byte) idx;
            }
        }
    }

    /**
     * Works in chunks of up to 44 digits, taken from str at start; count 0 appends nothing, and a
     * non-digit makes the BigInteger constructor throw NumberFormatException.
     */
    public static void encodeDigits(int start, int count, String str, StringBuilder builder) {
        StringBuilder sb = new StringBuilder((count / 3) + 1);
        BigInteger base = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        int offset = 0;

        int chunkLength;
        while (offset < count) {
            sb.setLength(0);
            chunkLength = Math.min(44, count - offset);
            String part = str.substring(start + offset, start + offset + chunkLength);

            // a leading 1 keeps the leading zeros of the chunk
            BigInteger value = new BigInteger("1" + part);

            // Mod and divide give base-900 digits least significant first: chunk "000" becomes
            // 1000 = 1*900 + 100, so sb gets 100 then 1, and the reversal below appends 1, 100.
            do {
                sb.append(((char) value.mod(base).intValue()));
                value = value.divide(base);
            } while (!value.equals(zero));
            offset += chunkLength;

            for (int idx = sb.length(); --idx >= 0; ) {
                builder.append(sb.charAt(idx));
            }
        }
    }

    // Packs pairs of sub-mode values (base 30) into codewords and returns the last sub-mode.
    public static int encodeText(CharSequence chars, int text_limit, int input_length, StringBuilder output_buffer, int text_mode) {

        StringBuilder sb = new StringBuilder(input_length);
        int txt_its = 0;

        // txt_its counts characters consumed from text_limit; each branch that changes text_mode
        // uses continue without advancing it, so the same character is read again in the new
        // sub-mode.
        while (true) {
            int txt_position = text_limit + txt_its;
            char input_char = chars.charAt(txt_position);

            switch (text_mode) {
                case 0:
                    // A space passes this test first, so sub-modes 0 and 1 both encode it as 26
                    // without switching.
                    if (isUpperOrSpace(input_char)) {
                        if (input_char == ' ') sb.append((char) 26);
                        else sb.append((char) (input_char - 'A'));
                    } else if (isLowerOrSpace(input_char)) {
                        sb.append((char) 27);
                        text_mode = 1;
                        continue;
                    } else if (ALPHABET_A_REVERSE[input_char] != -1) {
                        sb.append((char) 28);
                        text_mode = 2;
                        continue;
                    } else {
                        // 29 followed by the ALPHABET_B index escapes a single character;
                        // text_mode is unchanged.
                        sb.append((char) 29);
                        sb.append((char) ALPHABET_B_REVERSE[input_char]);
                    }
                    break;
                case 1:
                    if (isLowerOrSpace(input_char)) {
                        if (input_char == ' ') sb.append((char) 26);
                        else sb.append((char) (input_char - 'a'));
                    } else if (isUpperOrSpace(input_char)) {
                        // 27 with the capital's value but no change of text_mode marks only this
                        // one character as upper case.
                        sb.append((char) 27);
                        sb.append((char) (input_char - 'A'));
                    } else if (ALPHABET_A_REVERSE[input_char] != -1) {
                        sb.append((char) 28);
                        text_mode = 2;
                        continue;
                    } else {
                        sb.append((char) 29);
                        sb.append((char) ALPHABET_B_REVERSE[input_char]);
                    }
                    break;
                case 2:
                    if (ALPHABET_A_REVERSE[input_char] != -1) {
                        sb.append((char) ALPHABET_A_REVERSE[input_char]);
                    } else {
                        if (isUpperOrSpace(input_char)) {
                            sb.append((char) 28);
                            text_mode = 0;
                            continue;
                        } else if (isLowerOrSpace(input_char)) {
                            sb.append((char) 27);
                            text_mode = 1;
                            continue;
                        } else if (txt_position + 1 < input_length && ALPHABET_B_REVERSE[chars.charAt(txt_position + 1)] != -1) {
                            sb.append((char) 25);
                            text_mode = 3;
                            continue;
                        } else {
                            sb.append((char) 29);
                            sb.append((char) ALPHABET_B_REVERSE[input_char]);
                        }
                    }
                    break;
                default:
                    if (ALPHABET_B_REVERSE[input_char] != -1) {
                        sb.append((char) ALPHABET_B_REVERSE[input_char]);
                    } else {
                        // A character outside ALPHABET_B ends sub-mode 3 with 29 and is handled
                        // again by sub-mode 0.
                        sb.append((char) 29);
                        text_mode = 0;
                        continue;
                    }
                    break;
            }
            ++txt_its;
            // After input_length characters the values are packed as first*30 + second: 7, 4, 11
            // give 214, and the odd last value is padded with 29 to give 11*30 + 29 = 359.
            if (txt_its >= input_length) {
                char previous = 0;
                int final_length = sb.length();

                int pos = 0;
                while (true) {
                    if (pos >= final_length) break;

                    if (pos % 2 != 0) {
                        previous = (char) (previous * 30 + sb.charAt(pos));
                        output_buffer.append(previous);
                    } else {
                        previous = sb.charAt(pos);
                    }
                    ++pos;
                }
                if (final_length % 2 != 0) {
                    output_buffer.append((char) (previous * 30 + 29));
                }
                // The returned sub-mode is the one in effect after the last character, which may
                // differ from the one passed in.
                return text_mode;
            }
        }
    }

    /**
     * The header char depends on count: 913 for one byte with startMode 0, 924 for a multiple of
     * six including 0, otherwise 901. Bytes are read from index 0.
     */
    public static void encodeBytes(byte[] bytes, int count, int startMode, StringBuilder output_sb) {
        if (count == 1 && startMode == 0) {
            output_sb.append((char) 913);
        } else if (count % 6 == 0) {
            output_sb.append((char) 924);
        } else {
            output_sb.append((char) 901);
        }
        int offset = 0;
        int idx;
        char[] chars = new char[5];

        // every group of six bytes becomes five base-900 values
        while (0 + count - offset >= 6) {
            // Six bytes form a 48-bit value below 2^48 = 281,474,976,710,656, which fits a long
            // and is under 900^5 = 590,490,000,000,000, so five base-900 digits always hold it.
            long lottery_ticket = 0;
            int txt_pos = 0;
            while (txt_pos < 6) {
                lottery_ticket = (lottery_ticket << 8) + ((long) (bytes[offset + txt_pos] & 255));
                ++txt_pos;
            }
            txt_pos = 0;
            while (txt_pos < 5) {
                chars[txt_pos] = (char) (int) (lottery_ticket % 900);
                lottery_ticket /= 900;
                ++txt_pos;
            }
            idx = 4;
            while (idx >= 0) {
                output_sb.append(chars[idx]);
                --idx;
            }
            offset += 6;
        }
        // Up to five leftover bytes go out one char each as 0 to 255: count 8 gives header 901,
        // five chars for bytes 0 to 5, then two raw chars.
        int end = 0 + count;
        idx = offset;
        while (idx < end) {
            output_sb.append((char) (bytes[idx] & 255));
            ++idx;
        }
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }
}
