package media.player.rpc;

import player.rpc.ServiceClient;

/**
 * One call of the media player's Thrift service, run on a connected client. It returns the
 * call's result, or null for a call without one.
 */
public interface RpcCall {
    Object execute(ServiceClient client);
}
