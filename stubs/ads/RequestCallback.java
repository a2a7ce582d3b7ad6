// Stand-in for a Play services request (obfuscated): asks the connected client and gives the answer.
package ads;

public interface RequestCallback {
    Object request(ServiceClient client) throws Exception;
}
