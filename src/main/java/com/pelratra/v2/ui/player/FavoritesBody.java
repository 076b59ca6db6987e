/*
 * Request body holding one asset id, sent when adding either a TV program or a VOD item to
 * favorites.
 */
package com.pelratra.v2.ui.player;

public class FavoritesBody {
    String vodAssetId;

    public FavoritesBody(String vodAssetId) {
        this.vodAssetId = vodAssetId;
    }

    public String getVodAssetId() {
        return vodAssetId;
    }

    public void setVodAssetId(String vodAssetId) {
        this.vodAssetId = vodAssetId;
    }
}
