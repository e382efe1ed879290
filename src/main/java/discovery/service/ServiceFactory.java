/*
 * Maps one integer kind to a service type. Kinds 0 through 7 select FireTV, SM, AirPlay, DIAL,
 * DLNA, Netcast, Roku and webOS, and every other value, negatives included, selects Chromecast.
 * getServiceClass, createService and getServiceInfo all switch on the same numbering, so a given
 * factory yields a matching class, instance and scan filter. createService also fills in fields on
 * some services after construction, and the order of those assignments is part of how each
 * instance is set up.
 */
package discovery.service;

import config.RemoteConfig;

import cast.CastCallback;

import android.content.Context;

import app.delegate.AirPlayRemote;
import app.delegate.DialRemote;
import app.delegate.DlnaRemote;
import app.delegate.NetcastRemote;
import app.delegate.RemoteService;
import app.delegate.RokuRemote;
import app.delegate.TaggedDelegate;
import app.delegate.WebOsRemote;
import app.remote.RemoteClient;

import chromecast.ChromecastCallback;
import chromecast.ChromecastListener;
import chromecast.ChromecastRemote;

import app.util.AppDispatcher;

import events.EventHandler;

import model.DeviceDescription;
import model.KeyConfig;
import model.TokenConfig;

import scan.ScanController;
import scan.ScanFilter;

import sm.SmHandler;
import sm.SmRemote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

// Builds the service class, service instance and discovery filter for one service kind.
public final class ServiceFactory {

    /**
     * Fixed at construction, so all three methods answer for the same service type.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Any kind outside 0 to 7 falls through to ChromecastRemote; for example, kind 42 gives
     * ChromecastRemote.class.
     */
    public final Class getServiceClass() {
        switch (kind) {
            case 0:
                return FireTvRemote.class;
            case 1:
                return SmRemote.class;
            case 2:
                return AirPlayRemote.class;
            case 3:
                return DialRemote.class;
            case 4:
                return DlnaRemote.class;
            case 5:
                return NetcastRemote.class;
            case 6:
                return RokuRemote.class;
            case 7:
                return WebOsRemote.class;
            default:
                return ChromecastRemote.class;
        }
    }

    /**
     * seen is passed to every constructor, and for some kinds it is also read as JSON to build a
     * typed config.
     */
    public final RemoteService createService(DeviceDescription description, RemoteConfig seen) {
        Context context;

        switch (kind) {
            case 0:
                return new FireTvRemote(description, seen);

            case 1:
                context = ScanController.getInstance().context;

                RemoteClient client = new RemoteClient();

                SmRemote smRemote = new SmRemote(description, seen);

                // The handler is assigned before initialize() and the client after it, so
                // initialize runs with the handler set but without the client.
                smRemote.handler = new SmHandler(0);
                smRemote.initialize();
                smRemote.client = client;
                return smRemote;

            case 2:
                AirPlayRemote airPlay = new AirPlayRemote(description, seen);
                airPlay.dispatcher = new AppDispatcher(airPlay, 29);
                // The config is converted to JSON. optString returns a default instead of throwing
                // when "authToken" is absent.
                JSONObject serviceConfig = seen.toJson();
                TokenConfig authInfo = new TokenConfig(serviceConfig);
                authInfo.authToken = serviceConfig.optString("authToken");
                // Replaces the config that the constructor set with the token-bearing one.
                airPlay.config = authInfo;
                airPlay.pairingType = 3;
                return airPlay;

            case 3:
                return new DialRemote(description, seen);

            case 4:
                context = ScanController.getInstance().context;
                RemoteClient dlnaClient = new RemoteClient();

                DlnaRemote dlnaRemote = new DlnaRemote(description, seen);

                // As with SM, initialize() runs before the client is assigned.
                dlnaRemote.initialize();
                dlnaRemote.client = dlnaClient;
                return dlnaRemote;

            case 5:
                NetcastRemote netcastRemote = new NetcastRemote(description, seen);
                netcastRemote.state = 2;
                netcastRemote.eventHandler = new EventHandler(netcastRemote, 24);
                netcastRemote.pairingType = 3;
                // This changes the caller's DeviceDescription itself. A description found on port
                // 1900 leaves this call with port 8080.
                if (description.port != 8080) {
                    description.port = 8080;
                }

                netcastRemote.items = new ArrayList<>();
                netcastRemote.state = 2;
                return netcastRemote;

            case 6:
                return new RokuRemote(description, seen);

            case 7:
                WebOsRemote webOSTVService = new WebOsRemote(description, seen);

                // The constructor's description and config are assigned again, and config is
                // overwritten once more below with the KeyConfig.
                webOSTVService.description = description;
                webOSTVService.config = seen;
                webOSTVService.delegate = new TaggedDelegate(webOSTVService, 1);
                JSONObject serviceConfig2 = seen.toJson();
                // The client key comes from the "clientKey" entry of the config JSON, and the
                // certificate starts out null.
                KeyConfig token = new KeyConfig(serviceConfig2);
                token.clientKey = serviceConfig2.optString("clientKey");
                token.certificate = null;
                webOSTVService.config = token;
                webOSTVService.pairingType = 2;
                // Concurrent maps, so the request and subscription tables can be touched from more
                // than one thread.
                webOSTVService.requests = new ConcurrentHashMap<>();
                webOSTVService.subscriptions = new ConcurrentHashMap<>();

                return webOSTVService;

            default:
                // The default branch also catches any unknown kind, so every such value produces a
                // fresh Chromecast remote with empty collections and active set to false.
                ChromecastRemote castRemote = new ChromecastRemote(description, seen);
                castRemote.listenerSet = new CopyOnWriteArraySet<>();
                castRemote.client = new RemoteClient(20);
                castRemote.castCallback = new CastCallback(castRemote, 1);

                castRemote.chromecastListener = new ChromecastListener(castRemote);
                castRemote.chromecastCallback = new ChromecastCallback(castRemote);

                castRemote.valueMap = new HashMap<>();
                castRemote.itemList = new ArrayList<>();
                castRemote.active = false;

                return castRemote;
        }
    }

    /**
     * Each filter pairs a display name with a discovery type. The AirPlay and FireTV types are
     * DNS-SD service names, while most of the others are UPnP URNs. Kinds 1, 4 and 5 share the
     * MediaRenderer URN, so the discovery type alone does not tell those three apart.
     */
    public final ScanFilter getServiceInfo() {

        switch (kind) {

            case 0:
                return new ScanFilter("FireTV", "_amzn-wplay._tcp");

            case 1:
                return new ScanFilter("SM", "urn:schemas-upnp-org:device:MediaRenderer:1");

            case 2:
                return new ScanFilter("AirPlay", "_airplay._tcp.local.");

            case 3:
                return new ScanFilter("DIAL", "urn:dial-multiscreen-org:service:dial:1");

            case 4:
                return new ScanFilter("DLNA", "urn:schemas-upnp-org:device:MediaRenderer:1");

            case 5:
                return new ScanFilter("Netcast TV", "urn:schemas-upnp-org:device:MediaRenderer:1");

            case 6:
                return new ScanFilter("Roku", "roku:ecp");

            case 7:
                return new ScanFilter("webOS TV", "urn:lge-com:service:webos-second-screen:1");

            default:
                return new ScanFilter("Chromecast", "Chromecast");
        }
    }
}
