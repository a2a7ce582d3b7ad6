// Stand-in for protobuf's InvalidProtocolBufferException (obfuscated o4.o92): thrown on malformed wire data.
package o4;

public class o92 extends Exception {
    public o92(String message) {
        super(message);
    }
}
