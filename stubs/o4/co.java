// Stand-in for a Google Mobile Ads SDK protobuf message (obfuscated o4.co): E parses wire format into its fields by number.
package o4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A generated protobuf message fills typed fields; this stub instead keeps every value raw, in a
 * list per field number, in the order read.
 */
public final class co {
    // Varint and fixed values as Long, length-delimited values as byte[].
    public final Map<Integer, List<Object>> fields = new LinkedHashMap<>();

    public static co E(byte[] data) throws o92 {
        co message = new co();
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = varint(data, pos);
            int number = (int) (tag >>> 3);
            if (number <= 0) {
                throw new o92("Invalid tag " + tag);
            }
            Object value;
            switch ((int) (tag & 7)) {
                case 0:
                    value = varint(data, pos);
                    break;
                case 1:
                    value = fixed(data, pos, 8);
                    break;
                case 2:
                    long length = varint(data, pos);
                    if (length < 0 || length > data.length - pos[0]) {
                        throw new o92("Truncated message");
                    }
                    value = Arrays.copyOfRange(data, pos[0], pos[0] + (int) length);
                    pos[0] += (int) length;
                    break;
                case 5:
                    value = fixed(data, pos, 4);
                    break;
                // Protobuf also reads the group wire types 3 and 4; this stub throws o92 for them,
                // as it does for 6 and 7.
                default:
                    throw new o92("Unsupported wire type " + (tag & 7));
            }
            message.fields.computeIfAbsent(number, k -> new ArrayList<>()).add(value);
        }
        return message;
    }

    private static long varint(byte[] data, int[] pos) throws o92 {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new o92("Truncated message");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new o92("Malformed varint");
    }

    private static long fixed(byte[] data, int[] pos, int size) throws o92 {
        if (data.length - pos[0] < size) {
            throw new o92("Truncated message");
        }
        long result = 0;
        for (int i = 0; i < size; i++) {
            result |= (long) (data[pos[0]++] & 0xff) << (8 * i);
        }
        return result;
    }
}
