/*
 * Converts between JSON text and video-asset model objects with Gson, with a parsing method and a
 * serializing method for each model type. Every call builds its own Gson instance, so the methods
 * share no state and can be called in any order or from any thread. Parsing methods give Gson the
 * target type through a TypeToken. Serializing methods let Gson work from the runtime class of the
 * value passed in.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VideoAssetResponseConverter {

    public static Metadata toMetadata(String value) {
        // The anonymous TypeToken subclass captures the target type at runtime, and for a plain
        // class this is the same as passing Metadata.class. Gson returns null for null input and
        // throws JsonSyntaxException when the text is malformed.
        Type langType = new TypeToken<Metadata>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromMetadata(Metadata value) {
        // A null value is written as the text "null", and the matching parse method reads that
        // text back as null, so a round trip keeps nulls.
        return new Gson().toJson(value);
    }

    /*movie section*/
    public static Movie toMovie(String value) {
        Type langType = new TypeToken<Movie>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromMovie(Movie value) {
        return new Gson().toJson(value);
    }

    /*title section*/
    public static Title toTitle(String value) {
        Type langType = new TypeToken<Title>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromTitle(Title value) {
        return new Gson().toJson(value);
    }

    /*pgrating section*/
    public static PgRating toPgRating(String value) {
        Type langType = new TypeToken<PgRating>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromPgRating(PgRating value) {
        return new Gson().toJson(value);
    }

    /*titles section*/
    public static Titles toTitles(String value) {
        Type langType = new TypeToken<Titles>(){}.getType();
        // The JSON must be an object whose field names match the fields of Titles; Gson skips
        // unknown names and leaves missing fields at their defaults.
        return new Gson().fromJson(value, langType);
    }

    public static String fromPgRating(Titles value) {
        return new Gson().toJson(value);
    }

    /*content urls section*/
    public static ContentUrls toContentUrls(String value) {
        Type langType = new TypeToken<ContentUrls>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromContentUrls(ContentUrls value) {
        return new Gson().toJson(value);
    }

     /*directors section*/
    public static Directors[] toDirectors(String value) {
        // Because the token describes Directors[], the input must be a JSON array. For example,
        // "[{},{}]" becomes a two-element array, and a bare JSON object makes Gson throw.
        Type langType = new TypeToken<Directors[]>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromDirectors(Directors[] value) {
        // Each element is written in array order, so an empty array becomes "[]".
        return new Gson().toJson(value);
    }

    /*actors section*/
    public static Actors[] toActors(String value) {
        Type langType = new TypeToken<Actors[]>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromActors(Actors[] value) {
        return new Gson().toJson(value);
    }

    /*genres section*/
    public static Genres[] toGenres(String value) {
        Type langType = new TypeToken<Genres[]>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromGenres(Genres[] value) {
        return new Gson().toJson(value);
    }

    /*countries section*/
    public static Localizable[] toLocalizable(String value) {
        // Parses the countries section. Like directors, actors and genres, the input is expected
        // to be a JSON array and comes back as a Java array, not a list.
        Type langType = new TypeToken<Localizable[]>(){}.getType();
        return new Gson().fromJson(value, langType);
    }

    public static String fromLocalizable(Localizable[] value) {
        return new Gson().toJson(value);
    }
}
