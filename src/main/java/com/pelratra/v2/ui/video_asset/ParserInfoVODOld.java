/*
 * Turns a video-asset response, either a single VOD response or a series Content item, into a
 * Playable ready for display. Both methods take the Ukrainian ("UA") localisations of titles,
 * people, genres and countries. They join those lists into comma-separated strings and build one
 * summary line from year, genres, countries, duration and further tags. They also resolve a poster
 * URL and a DASH content URL, and the result is always typed "VOD". The caller supplies the word
 * for minutes so that the summary line can be localised.
 */
package com.pelratra.v2.ui.video_asset;

import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.repository.content.requests.videoasset.Actors;
import com.pelratra.v2.repository.content.requests.videoasset.CountriesOfOrigin;
import com.pelratra.v2.repository.content.requests.videoasset.Directors;
import com.pelratra.v2.repository.content.requests.videoasset.Genres;
import com.pelratra.v2.repository.content.requests.videoasset.Localizable;
import com.pelratra.v2.repository.content.requests.videoasset.Metadata;
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content;

import java.util.List;

public class ParserInfoVODOld {

    /**
     * Requires a response whose actors, genres, directors and countries lists and title are
     * non-null, whose image URL is non-empty, and whose id is a decimal integer; otherwise an
     * exception is thrown. Titles and descriptions stay empty when the UA title block is absent.
     */
    public Playable getInfo(VideoAssetResponse response, String mins_label) {
        String title = "";
        String desc_short = "";
        String desc_long = "";
        if (response.getTitles() != null) {
            if (response.getTitles().getUA() != null) {
                title = response.getTitles().getUA().getTitle();
                desc_short = response.getTitles().getUA().getSummaryShort();
                desc_long = response.getTitles().getUA().getSummaryLong();
            }
        }
        String actors = "";
        // Entries whose UA name is null or empty are skipped. The separator is added after a kept
        // entry unless that entry has the last index. For example, ["A","B","C"] gives "A, B, C".
        Actors[] arrayActors = response.getActors().toArray(new Actors[0]);
        for (int i = 0; i < arrayActors.length; i++) {
            if (arrayActors[i].getUA() != null) {
                String act = arrayActors[i].getUA();
                if (!act.equals("")) {
                    actors += act;
                    if (i != arrayActors.length - 1) {
                        actors += ", ";
                    }
                }
            }
        }
        String genres = "";
        // Genres are joined differently from the other lists: the separator goes before each kept
        // entry once something has been collected, so skipped entries leave no extra separators.
        // For example, ["", "Drama", "Comedy"] gives "Drama, Comedy".
        Genres[] arrayGenres = response.getGenres().toArray(new Genres[0]);
        for (int i = 0; i < arrayGenres.length; i++) {
            if (arrayGenres[i].getUA() != null) {
                String gen = arrayGenres[i].getUA();
                if (!gen.equals("")) {
                    if (!genres.equals("")) {
                        genres += ", ";
                    }
                    genres += gen;
                }
            }
        }
        String directors = "";
        Directors[] arrayDirectors = response.getDirectors().toArray(new Directors[0]);
        for (int i = 0; i < arrayDirectors.length; i++) {
            if (arrayDirectors[i].getUA() != null) {
                String dir = arrayDirectors[i].getUA();
                if (!dir.equals("")) {
                    directors += dir;
                    if (i != arrayDirectors.length - 1) {
                        directors += ", ";
                    }
                }
            }
        }
        String origins = "";
        CountriesOfOrigin[] arrayOrigins = response.getCountriesOfOrigin().toArray(new CountriesOfOrigin[0]);
        for (int i = 0; i < arrayOrigins.length; i++) {
            if (arrayOrigins[i].getUA() != null) {
                String org = arrayOrigins[i].getUA();
                if (!org.equals("")) {
                    origins += org;
                    if (i != arrayOrigins.length - 1) {
                        origins += ", ";
                    }
                }
            }
        }
        // A missing long description falls back to the short one, so the pair is never null after
        // this point.
        if (desc_short == null) {
            desc_short = "";
        }
        if (desc_long == null) {
            desc_long = desc_short;
        }
        // The runtime is read as "hours:minutes", for example "1:45" gives 60·1 + 45 = 105
        // minutes. A value without a colon or with non-numeric parts throws instead of being
        // skipped.
        String runtime = response.getTitle().getDisplayRunTime();
        int durationMins = 0;
        if (runtime != null) {
            String[] duration = runtime.split(":");
            durationMins = 60 * Integer.parseInt(duration[0]) + Integer.parseInt(duration[1]);
        }
        String pg = "";
        // pg can still be null after this step when a rating object exists but has no UA value;
        // the null check below covers that case.
        if (response.getPgRating() != null) {
            pg = response.getPgRating().getUA();
        }
        String pg_age = "";
        // Converts the rating code into the age tag shown in the summary. Codes not listed,
        // including "PG 13", give no tag. This table gives "0+" for PG, while PgChecker.getPgAge
        // gives it 6, so the two mappings must be changed together.
        if (pg != null) {
            switch (pg) {
                default:
                    break;
                case "R":
                    pg_age = "16+";
                    break;
                case "G":
                case "PG":
                    pg_age = "0+";
                    break;
                case "NC-17":
                case "NC 17":
                    pg_age = "18+";
                    break;
                case "PG-13":
                    pg_age = "12+";
                    break;
            }
        }
        // Builds the summary line in a fixed order, adding only parts that are present. For
        // example, year "2019", "Drama", "UA", 105 minutes, label "min", "R" and rating "7.2" give
        // "2019, Drama, UA, 105 min, 16+, MDB 7.2".
        String info = response.getTitle().getYear();
        if (!genres.equals("")) {
            info += ", " + genres;
        }
        if (!origins.equals("")) {
            info += ", " + origins;
        }
        if (durationMins != 0) {
            info += ", " + durationMins + " " + mins_label;
        }
        if (!pg_age.equals("")) {
            info += ", " + pg_age;
        }
        String imdb = response.getImdbRating();
        if (imdb != null) {
            if (!imdb.equals("")) {
                info += ", MDB " + imdb;
            }
        }

        String visibilityRights = response.getVisibilityRights();
        String visibilityDetails = response.getVisibilityDetails();
        String playStatus = response.getPlayStatus();

        String id = response.getId();
        String imgUrl = response.getImageUrl();
        // Drops the first character of the image path before appending it to the base from
        // ApiFactory.INSTANCE.getWeiss(); an empty path throws StringIndexOutOfBoundsException.
        imgUrl = imgUrl.substring(1);
        String posterUrl = ApiFactory.INSTANCE.getWeiss() + imgUrl;

        // Prefers the DASH URL from contentUrls and otherwise uses the movie's content URL. The
        // second check also covers a contentUrls object whose dash value is null.
        String urlDash = null;
        if (response.getContentUrls() != null) {
            urlDash = response.getContentUrls().getDash();
        } else {
            if (response.getMovie() != null) {
                urlDash = response.getMovie().getContentUrl();
            }
        }
        if (urlDash == null) {
            if (response.getMovie() != null) {
                urlDash = response.getMovie().getContentUrl();
            }
        }

        Metadata metadata = response.getMetadata();

        Playable playable = new Playable();
        boolean isFavorite = false;
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other text
        // counts as not a favourite.
        if(response.getFavorite() != null){
            isFavorite = Boolean.parseBoolean(response.getFavorite());
        }

        playable.setVideoType("VOD");
        playable.setActors(actors);
        playable.setDesc_long(desc_long);
        playable.setDesc_short(desc_short);
        playable.setDirectors(directors);
        playable.setVisibilityRights(visibilityRights);
        playable.setVisibilityDetails(visibilityDetails);
        playable.setPlayStatus(playStatus);
        playable.setChannelId(Integer.parseInt(id));
        playable.setTitle(title);
        playable.setInfo(info);
        playable.setPg(pg);
        playable.setPosterUrl(posterUrl);
        playable.setContentUrl(urlDash);
        playable.setMetadata(metadata);
        playable.setFavorites(isFavorite);

        playable.setVodAssetId(response.getAssetId());

        return playable;
    }

    /**
     * Mirrors getInfo for a series Content item, with the same non-null and non-empty
     * preconditions on lists, title and image URL. Its summary has no age tag or rating, and it
     * sets a details URL instead of the rights, play status and asset id. Favourite is already a
     * Boolean here, and null is treated as false.
     */
    public Playable getInfoContent(Content response, String mins_label) {
        boolean isFavorite = response.getFavorite() != null ? response.getFavorite() : false;
        String title = "";
        String desc_short = "";
        String desc_long = "";
        if (response.getTitles() != null) {
            if (response.getTitles().getUA() != null) {
                title = response.getTitles().getUA().getTitle();
                desc_short = response.getTitles().getUA().getSummaryShort();
                desc_long = response.getTitles().getUA().getSummaryLong();
            }
        }
        String actors = "";
        List<Localizable> arrayActors = response.getActors();
        for (int i = 0; i < arrayActors.size(); i++) {
            if (arrayActors.get(i).getUa() != null) {
                String act = arrayActors.get(i).getUa();
                if (!act.equals("")) {
                    actors += act;
                    if (i != arrayActors.size() - 1) {
                        actors += ", ";
                    }
                }
            }
        }
        String genres = "";
        List<Localizable> arrayGenres = response.getGenres();
        for (int i = 0; i < arrayGenres.size(); i++) {
            if (arrayGenres.get(i).getUa() != null) {
                String gen = arrayGenres.get(i).getUa();
                if (!gen.equals("")) {
                    if (!genres.equals("")) {
                        genres += ", ";
                    }
                    genres += gen;
                }
            }
        }
        String directors = "";
        List<Localizable> arrayDirectors = response.getDirectors();
        for (int i = 0; i < arrayDirectors.size(); i++) {
            if (arrayDirectors.get(i).getUa() != null) {
                String dir = arrayDirectors.get(i).getUa();
                if (!dir.equals("")) {
                    directors += dir;
                    if (i != arrayDirectors.size() - 1) {
                        directors += ", ";
                    }
                }
            }
        }
        String origins = "";
        List<Localizable> arrayOrigins = response.getCountriesOfOrigin();
        for (int i = 0; i < arrayOrigins.size(); i++) {
            if (arrayOrigins.get(i).getUa() != null) {
                String org = arrayOrigins.get(i).getUa();
                if (!org.equals("")) {
                    origins += org;
                    if (i != arrayOrigins.size() - 1) {
                        origins += ", ";
                    }
                }
            }
        }
        if (desc_short == null) desc_short = "";
        if (desc_long == null) desc_long = desc_short;
        // Uses the same "hours:minutes" parsing as getInfo, so "0:50" gives 50. Malformed text
        // throws.
        String runtime = response.getTitle().getDisplayRunTime();
        int durationMins = 0;
        if (runtime != null) {
            String[] duration = runtime.split(":");
            durationMins = 60 * Integer.parseInt(duration[0]) + Integer.parseInt(duration[1]);
        }
        String info = response.getTitle().getYear();
        if (!genres.equals("")) info += ", " + genres;
        if (!origins.equals("")) info += ", " + origins;
        if (durationMins != 0) info += ", " + durationMins + " " + mins_label;

        // The id is turned into text and parsed back as an int, so an id outside the int range
        // makes Integer.parseInt throw.
        String idOfContent = response.getId().toString();
        String imgUrl = response.getImageUrl();
        imgUrl = imgUrl.substring(1);
        String posterUrl = ApiFactory.INSTANCE.getWeiss() + imgUrl;

        String dashUrl = null;
        // There is no fallback source here: without a contentUrlsItem the Playable gets a null
        // content URL.
        if (response.getContentUrlsItem() != null) dashUrl = response.getContentUrlsItem().getDash();

        Metadata metadata = response.getMetadata();

        Playable playable = new Playable();

        playable.setMetadata(metadata);
        playable.setVideoType("VOD");
        playable.setActors(actors);
        playable.setDesc_long(desc_long);
        playable.setDesc_short(desc_short);
        playable.setDirectors(directors);
        playable.setChannelId(Integer.parseInt(idOfContent));
        playable.setTitle(title);
        playable.setInfo(info);
        playable.setPosterUrl(posterUrl);
        playable.setContentUrl(dashUrl);
        playable.setFavorites(isFavorite);
        playable.setDetailsUrl(response.getDetailsUrl());

        return playable;
    }

}
