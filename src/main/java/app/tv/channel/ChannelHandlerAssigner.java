/*
 * Stores the handler into the worker's channelHandler field, replacing any previous one, without
 * checks.
 */
package app.tv.channel;

import com.swordfish.lemuroid.app.tv.channel.ChannelHandler;
import com.swordfish.lemuroid.app.tv.channel.ChannelUpdateWork;

public final class ChannelHandlerAssigner {
    public static void assignChannelHandler(ChannelUpdateWork worker, ChannelHandler handler) {
        worker.channelHandler = handler;
    }
}
