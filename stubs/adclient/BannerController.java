// Stand-in for the Google Mobile Ads SDK's banner controller (obfuscated): holds the remote ad manager once a load starts.
package adclient;

public final class BannerController {
    public RemoteAdManager remoteManager;
}
