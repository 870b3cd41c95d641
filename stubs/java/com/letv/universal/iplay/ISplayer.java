/*
 * Stand-in for ISplayer of the LeCloud video player (com.letv), which no registry serves. It keeps
 * the parameters it was given (the video to play) and, asked to prepare, prints that it is preparing
 * that video; it plays nothing. Whoever holds a player (the app's play board) makes it with new.
 */
package com.letv.universal.iplay;

import android.os.Bundle;

public class ISplayer {
    private static int lastId;

    private final int playerId;
    private Bundle parameters;

    public ISplayer() {
        synchronized (ISplayer.class) {
            playerId = ++lastId;
        }
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setParameter(int playerId, Bundle parameters) {
        this.parameters = parameters;
    }

    public void prepareAsync() {
        StringBuilder video = new StringBuilder();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                video.append(video.length() == 0 ? "" : ", ").append(key).append('=').append(parameters.get(key));
            }
        }
        System.out.println("LeCloud stand-in: player " + playerId + " preparing video {" + video + "}; nothing is played");
    }
}
