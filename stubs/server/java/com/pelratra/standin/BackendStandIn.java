/*
 * Stand-in for the servers the app talks to, which can't be had here: the "sb/..." middleware (ApiFactory's WEISS
 * hosts), the smarttv-service/smarttv API (CUBIC hosts, AuthApi), the xtv-ws-client API (LIFE hosts and the legacy
 * BaseServer/MinervaService), the statistics upload, the geo ("WA") check, the subscription check, the legacy log
 * upload (LoggingAPI) and the banner list (its images are plain one-colour placeholders). One in-process HTTP server (JDK HttpServer) on a free localhost port,
 * holding its state in memory: accounts with contracts, sessions and device tokens, PIN, favourites, bookmarks,
 * channel lists, tariffs, channels with a programme guide around the start time, a small VOD catalogue, search,
 * stream tracking and statistics. Every answer is computed from that state and from what earlier requests changed.
 * Billing answers unpaid (balances are 0, store purchases are refused), and sign-in through Google or Facebook is
 * not rebuilt: it is refused. Start it alone with main(); the app reaches it through the "pelratra.server" setting
 * (BaseUrls.PROPERTY).
 */
package com.pelratra.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class BackendStandIn {

    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR, SESSION_LIFETIME = 12 * HOUR;
    /** The legacy VOD catalogue's football category (PelratraNavigationView looks for it under this id). */
    private static final String FOOTBALL = "204236";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One subscriber: contract, logins, password and everything the app stores for it on the server. An account starts with
     *  the PIN that the app takes as the first one (ProfileViewModel changes it from 1234). */
    public static final class Account {
        final int id;
        final String customerRef, contract, phone, email, name;
        String password, pin = "1234", language = "UA", fcmToken;
        boolean active = true;
        double balance;
        int maxStreams = 2;
        final Set<String> products = new LinkedHashSet<>();
        final List<Map<String, Object>> tariffs = new ArrayList<>(), subTariffs = new ArrayList<>(), socialAccounts = new ArrayList<>();
        final Set<String> favourites = new LinkedHashSet<>(), usedPromoCodes = new LinkedHashSet<>();
        final Map<String, Integer> bookmarks = new LinkedHashMap<>();
        final Map<Integer, ChannelList> channelLists = new LinkedHashMap<>();
        final Map<String, JsonElement> devices = new LinkedHashMap<>();
        final Map<String, String> activeStreams = new LinkedHashMap<>(); // device uuid -> video id

        Account(int id, String contract, String phone, String email, String name, String password) {
            this.id = id; this.customerRef = "CR" + id; this.contract = contract; this.phone = phone;
            this.email = email; this.name = name; this.password = password;
        }

        /** Test-only: money on the contract (the stand-in seeds 0, so orders answer unpaid). */
        public void setBalance(double balance) { this.balance = balance; }
        public double balance() { return balance; }
        /** Test-only: the packages and ordered assets ("TVOD:id") of the contract. */
        public Set<String> products() { return products; }
        public String password() { return password; }
        public String contract() { return contract; }
        public String pin() { return pin; }
        /** Test-only: the push token the app last sent for the contract. */
        public String fcmToken() { return fcmToken; }
        /** Test-only: the streams the contract plays now, device uuid -> video id, as the tracking calls left them. */
        public Map<String, String> activeStreams() { return activeStreams; }
        /** Test-only: the contract's favourite asset ids and its bookmarks (asset id -> seconds), as the server keeps them. */
        public Set<String> favourites() { return favourites; }
        public Map<String, Integer> bookmarks() { return bookmarks; }
    }

    static final class ChannelList {
        final int id; final String name; final boolean favourite; final Map<String, String> names;
        final List<Integer> channelIds = new ArrayList<>();

        ChannelList(int id, String name, boolean favourite, Map<String, String> names) {
            this.id = id; this.name = name; this.favourite = favourite; this.names = names;
        }
    }

    /** One item of the catalogue: a channel, a programme, a movie, a series, a season or an episode. */
    static final class Asset {
        final String id, kind, title, summary, product, genre;
        final int year, runtime, number, catchupHours;
        final String parent, channel;
        final long start, end;
        final double price;

        Asset(String id, String kind, String title, String summary, String product, String genre, int year, int runtime,
              int number, String parent, String channel, long start, long end, double price, int catchupHours) {
            this.id = id; this.kind = kind; this.title = title; this.summary = summary; this.product = product;
            this.genre = genre; this.year = year; this.runtime = runtime; this.number = number; this.parent = parent;
            this.channel = channel; this.start = start; this.end = end; this.price = price; this.catchupHours = catchupHours;
        }
    }

    /** A carousel of a dashboard; size is its contentSize (CarouselType): a row of MEDIUM items unless said otherwise. */
    record Carousel(int id, int dashboard, String title, BiFunction<BackendStandIn, Account, List<Asset>> items, String size) {
        Carousel(int id, int dashboard, String title, BiFunction<BackendStandIn, Account, List<Asset>> items) { this(id, dashboard, title, items, "MEDIUM"); }
    }
    record Tab(int id, String tag, String title) { }
    record Session(Account account, long expires) { }
    record Reply(int status, String contentType, byte[] body, Map<String, String> headers) { }

    private final HttpServer server;
    private final String url;
    private final long startHour;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Account> deviceTokens = new ConcurrentHashMap<>(), webTokens = new ConcurrentHashMap<>();
    private final Map<String, Asset> assets = new LinkedHashMap<>();
    private final List<Tab> tabs = new ArrayList<>();
    private final List<Carousel> carousels = new ArrayList<>();
    private final Map<String, ChannelList> categories = new LinkedHashMap<>();
    private final Map<String, String> promoCodes = new LinkedHashMap<>();
    /** Test-only: assets whose stream offers two qualities and two soundtracks (see master()). */
    public final Set<String> multiTrackStreams = ConcurrentHashMap.newKeySet();
    /** Test-only: of those, the ones whose master playlist lists 720p before 360p (a server may list them so). */
    public final Set<String> highFirstStreams = ConcurrentHashMap.newKeySet();
    /** Test-only: assets whose stream has lost its segments (they answer 404; the playlist stays). */
    public final Set<String> brokenStreams = ConcurrentHashMap.newKeySet();
    /** Test-only: channels whose services name no catch-up window (catchupTvExpire null, as a server may leave it out). */
    public final Set<String> channelsWithoutCatchupExpiry = ConcurrentHashMap.newKeySet();
    /** Test-only: the guide holds only the programmes that have ended (a server whose guide is not filled up to now). */
    public volatile boolean guideUntilNow;
    /** Test-only: the client comes from outside the country (e.g. through a foreign VPN): the geo check refuses it (403). */
    public volatile boolean abroad;
    /** Messages the stand-in "sent" by SMS or e-mail, newest last: [recipient, text]. */
    public final List<String[]> sentMessages = new ArrayList<>();
    /** The Google/Facebook tokens of the social sign-ins and account links it refused, as network:token. */
    public final List<String> refusedSocialTokens = new ArrayList<>();
    /** Test-only: the HTTP status an account link is refused with (200, the error in the body, unless set). */
    public volatile int socialLinkRefusalStatus = 200;
    /** Statistics, push tokens and log uploads as received, for inspection. */
    public final List<JsonElement> statistics = new ArrayList<>(), logUploads = new ArrayList<>();
    /** The paths asked, oldest first, for inspection. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private int nextId = 9000;

    private BackendStandIn(HttpServer server) {
        this.server = server;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
        this.startHour = System.currentTimeMillis() / HOUR * HOUR;
        seed();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        server.start();
    }

    private static int lastPort;

    /**
     * Starts the stand-in on a free port of 127.0.0.1: the port of the last one once it is free again (waiting up to 2 s for it to close), as a server keeps
     * its address (the app's process-wide services, such as ApiFactory.cubicService, keep the address they were made with).
     */
    public static synchronized BackendStandIn start() throws IOException {
        HttpServer server = null;
        for (int attempt = 0; server == null && lastPort != 0 && attempt < 40; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
            } catch (IOException stillClosing) {
                try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); break; }
            }
        }
        if (server == null) server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        lastPort = server.getAddress().getPort();
        return new BackendStandIn(server);
    }

    /** scheme://host:port of the running stand-in, the value for the "pelratra.server" setting. */
    public String url() { return url; }

    public void stop() { server.stop(0); }

    public Account account(String contract) { synchronized (this) { return accounts.get(contract); } }

    /** The contract a web-portal token (getLoginToken) was given for, or null. */
    public String webTokenContract(String token) { Account a = webTokens.get(token); return a == null ? null : a.contract; }

    public static void main(String[] args) throws Exception {
        BackendStandIn standIn = start();
        System.out.println("Backend stand-in at " + standIn.url() + " (run the app with -Dpelratra.server=" + standIn.url() + ")");
        Thread.currentThread().join();
    }

    // region seed data

    private void seed() {
        Account anna = addAccount("100200300", "0671234567", "anna@example.com", "Anna Koval", "secret1");
        anna.products.add("BASE");
        anna.tariffs.add(map("tmCode", "TM-BASE", "name", "Base TV", "cost", 150, "units", "UAH/month", "status", "ACTIVE", "dateTo", null));
        anna.subTariffs.add(map("subTmCode", "SUB-SPORT", "dateTo", null, "name", "Sport extra", "cost", 0.0, "units", "UAH/month", "status", "ACTIVE"));
        Account petro = addAccount("100200301", "0501112233", "petro@example.com", "Petro Melnyk", "secret2");
        petro.products.add("BASE");
        petro.tariffs.add(map("tmCode", "TM-BASE", "name", "Base TV", "cost", 150, "units", "UAH/month", "status", "ACTIVE", "dateTo", null));
        // the same phone on two contracts: recovery by phone has to ask for the contract
        addAccount("100200302", "0501112233", "family@example.com", "Melnyk family", "secret3").active = false;
        promoCodes.put("WINTER", "Promo: Kids club for 7 days");

        String[][] channels = {
                {"1", "Kyiv News", "FREE", "6", "News", "Morning news|Weather today|City hour|Evening news"},
                {"2", "Sport Arena", "BASE", "24", "Sport", "Football live|Tennis review|Sport news|Basketball night"},
                {"3", "Kids Club", "BASE", "0", "Kids", "Cartoon time|Little science|Story hour"},
                {"4", "Cinema Premium", "PREMIUM", "168", "Movies", "Premiere|Classic cinema|Director's cut"}}; // catch-up window in hours
        for (String[] c : channels) {
            int number = Integer.parseInt(c[0]);
            put(new Asset(c[0], "CHANNEL", c[1], c[1] + " around the clock", c[2], c[4], 0, 0, number, null, null, 0, 0, 0, Integer.parseInt(c[3])));
            String[] shows = c[5].split("\\|");
            for (int slot = 0; slot < 24; slot++) {
                long start = startHour + (slot - 12) * HOUR;
                String show = shows[slot % shows.length];
                put(new Asset(String.valueOf(number * 1000 + slot), "EPG_EVENT", show, show + " on " + c[1], c[2], c[4], 2026, 3600,
                        slot, null, c[0], start, start + HOUR, 0, Integer.parseInt(c[3])));
            }
        }
        movie("501", "The Quiet Harbour", "A fisherman's town waits out a long winter.", "BASE", "Drama", 2019, 0);
        movie("502", "Mountain Rescue", "A rescue team races a storm.", "BASE", "Action", 2021, 0);
        movie("503", "Night Train", "Strangers on the last train of the night.", "TVOD", "Thriller", 2022, 49);
        movie("504", "Sky Painters", "Children build a kite that paints the sky.", "FREE", "Family", 2018, 0);
        movie("505", "The Last Orchard", "Three sisters and their grandfather's orchard.", "PREMIUM", "Drama", 2023, 0);
        series("601", "Coast Guard", "Rescues along a stormy coast.", "BASE", "Action", 2020, new String[][]{{"611", "701", "702", "703"}, {"612", "704", "705", "706"}});
        series("602", "Little Inventors", "Kids invent something new every week.", "FREE", "Kids", 2021, new String[][]{{"621", "707", "708", "709"}});

        categories.put("news", new ChannelList(-1, "News", false, names("Новини", "Новости", "News")));
        categories.put("sport", new ChannelList(-2, "Sport", false, names("Спорт", "Спорт", "Sport")));
        categories.put("kids", new ChannelList(-3, "Kids", false, names("Дитячі", "Детские", "Kids")));
        categories.put("movies", new ChannelList(-4, "Movies", false, names("Кіно", "Кино", "Movies")));
        for (Asset channel : kind("CHANNEL")) categories.get(channel.genre.toLowerCase(Locale.ROOT)).channelIds.add(Integer.parseInt(channel.id));

        String[][] tabList = {{"1", "HOME", "Home"}, {"2", "LIVE_TV", "Live TV"}, {"3", "VOD", "Movies"}, {"4", "SEARCH", "Search"},
                {"5", "SPORT", "Sport"}, {"6", "CONTINUE_WATCHING", "Continue watching"}, {"7", "MY_WATCHLIST", "Favourites"},
                // the VOD tab's categories are the tabs without a tag
                {"8", null, "Films"}, {"9", null, "Series"}, {"10", null, "Catch-up"}};
        for (String[] t : tabList) tabs.add(new Tab(Integer.parseInt(t[0]), t[1], t[2]));
        // the home's banner: a rental to promote and a free channel (an asset link and a channel link)
        carousels.add(new Carousel(10, 1, "Featured", (s, a) -> s.byIds(List.of("503", "1")), "BANNER"));
        carousels.add(new Carousel(11, 1, "On air now", (s, a) -> s.kind("EPG_EVENT").stream().filter(e -> s.state(e).startsWith("LIVE")).collect(Collectors.toList())));
        carousels.add(new Carousel(12, 1, "New movies", (s, a) -> s.kind("MOVIE").stream().sorted((x, y) -> y.year - x.year).collect(Collectors.toList())));
        carousels.add(new Carousel(21, 2, "Channels", (s, a) -> s.kind("CHANNEL")));
        carousels.add(new Carousel(31, 8, "Movies", (s, a) -> s.kind("MOVIE")));
        carousels.add(new Carousel(41, 9, "Series", (s, a) -> s.kind("TV_SERIES")));
        carousels.add(new Carousel(81, 10, "Recorded programmes", (s, a) -> s.kind("EPG_EVENT").stream().filter(e -> "CATCHUP".equals(s.state(e)))
                .sorted((x, y) -> Long.compare(y.start, x.start)).collect(Collectors.toList())));
        carousels.add(new Carousel(51, 5, "Sport on air", (s, a) -> s.kind("EPG_EVENT").stream()
                .filter(e -> "Sport".equals(e.genre) && !"PAST".equals(s.state(e))).collect(Collectors.toList())));
        carousels.add(new Carousel(61, 6, "Continue watching", (s, a) -> a == null ? List.of() : s.byIds(a.bookmarks.keySet())));
        carousels.add(new Carousel(62, 7, "Favourites", (s, a) -> a == null ? List.of() : s.byIds(a.favourites)));
    }

    private Account addAccount(String contract, String phone, String email, String name, String password) {
        Account account = new Account(accounts.size() + 1, contract, phone, email, name, password);
        accounts.put(contract, account);
        return account;
    }

    private void movie(String id, String title, String summary, String product, String genre, int year, double price) {
        put(new Asset(id, "MOVIE", title, summary, product, genre, year, 5400 + Integer.parseInt(id) % 10 * 300, 0, null, null, 0, 0, price, 0));
    }

    private void series(String id, String title, String summary, String product, String genre, int year, String[][] seasons) {
        put(new Asset(id, "TV_SERIES", title, summary, product, genre, year, 0, 0, null, null, 0, 0, 0, 0));
        for (int s = 0; s < seasons.length; s++) {
            put(new Asset(seasons[s][0], "TV_SEASON", title + ", season " + (s + 1), summary, product, genre, year + s, 0, s + 1, id, null, 0, 0, 0, 0));
            for (int e = 1; e < seasons[s].length; e++) {
                put(new Asset(seasons[s][e], "EPISODE", title + " " + (s + 1) + "x" + e, summary, product, genre, year + s, 2700, e,
                        seasons[s][0], null, 0, 0, 0, 0));
            }
        }
    }

    private void put(Asset asset) { assets.put(asset.id, asset); }

    // endregion

    // region catalogue rules

    List<Asset> kind(String kind) {
        return assets.values().stream().filter(a -> a.kind.equals(kind)).collect(Collectors.toList());
    }

    List<Asset> byIds(Collection<String> ids) {
        return ids.stream().map(assets::get).filter(a -> a != null).collect(Collectors.toList());
    }

    private List<Asset> children(String parent) {
        return assets.values().stream().filter(a -> parent.equals(a.parent)).sorted((x, y) -> x.number - y.number).collect(Collectors.toList());
    }

    /** The asset whose product decides the rights: the channel of a programme, the series of a season or an episode. */
    private Asset root(Asset a) {
        if (a.channel != null) return assets.get(a.channel);
        return a.parent != null ? root(assets.get(a.parent)) : a;
    }

    String state(Asset e) {
        long now = System.currentTimeMillis();
        if (e.end <= now) return now - e.end < e.catchupHours * HOUR ? "CATCHUP" : "PAST";
        if (e.start <= now) return e.catchupHours > 0 ? "LIVE_CATCHUP" : "LIVE";
        return "FUTURE";
    }

    private boolean entitled(Account a, Asset asset) {
        Asset r = root(asset);
        if ("FREE".equals(r.product)) return true;
        if (a == null) return false;
        return "TVOD".equals(r.product) ? a.products.contains("TVOD:" + r.id) : a.products.contains(r.product);
    }

    private void rights(Map<String, Object> m, Account a, Asset asset) {
        boolean ok = entitled(a, asset);
        m.put("visibilityRights", ok ? "PLAY" : "PREVIEW");
        m.put("visibilityDetails", ok ? "OK" : "MISSING_SUBSCRIPTION");
        m.put("playStatus", ok ? (a == null ? "NOT_AUTHENTICATED" : "OK") : "MISSING_SUBSCRIPTION");
    }

    private String stream(Asset a) { return url + "/stream/" + a.id + "/index.m3u8"; }

    /** How the app names the way an asset is paid for: a rented one TVOD, a free one AVOD, one of a package SVOD. */
    private static String vodType(Asset root) {
        return "TVOD".equals(root.product) ? "TVOD" : "FREE".equals(root.product) ? "AVOD" : "SVOD";
    }

    /** The ways an asset is sold: a rental can also be bought outright (EST). */
    private static List<String> types(Asset root) {
        return "TVOD".equals(root.product) ? List.of("TVOD", "EST") : List.of(vodType(root));
    }

    /** The prices of a rental: two days (duration is in days) at its price, or bought outright at three times that. */
    private static List<Map<String, Object>> prices(Asset root) {
        return "TVOD".equals(root.product) ? List.of(map("ref", "TVOD-" + root.id, "amount", root.price, "promoAmount", root.price, "duration", 2),
                map("ref", "EST-" + root.id, "amount", root.price * 3)) : List.of();
    }

    private static final int SEGMENT_SECONDS = 10;

    /**
     * An HLS media playlist of packed-audio segments: a channel is live (a sliding window of the last six
     * segments, no end), anything else a recording of its runtime (or its programme's length) with an end.
     */
    private String playlist(Asset a, String segment) {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        long first, count;
        if (a.kind.equals("CHANNEL")) {
            first = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS - 6;
            count = 6;
        } else {
            long seconds = a.runtime > 0 ? a.runtime : Math.max(SEGMENT_SECONDS, (a.end - a.start) / 1000);
            first = 0;
            count = (seconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        }
        m3u.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (long n = first; n < first + count; n++) m3u.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(n).append(segment).append('\n');
        if (!a.kind.equals("CHANNEL")) m3u.append("#EXT-X-ENDLIST\n");
        return m3u.toString();
    }

    /**
     * The master playlist of a stream in {@link #multiTrackStreams}: two qualities (360p and 720p, video-only MPEG-TS) and two
     * soundtracks (uk and en, each the packed-audio playlist of a single-track stream).
     */
    private static String master(boolean highFirst) {
        String media = "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"sound\",AUTOSELECT=YES,";
        String variant = "#EXT-X-STREAM-INF:AUDIO=\"sound\",CODECS=\"avc1.42c01e,mp4a.40.2\",";
        String low = variant + "BANDWIDTH=1000000,RESOLUTION=640x360\nvideo-360.m3u8\n", high = variant + "BANDWIDTH=2000000,RESOLUTION=1280x720\nvideo-720.m3u8\n";
        return "#EXTM3U\n#EXT-X-VERSION:3\n" + media + "LANGUAGE=\"uk\",NAME=\"Ukrainian\",DEFAULT=YES,URI=\"audio-uk.m3u8\"\n"
                + media + "LANGUAGE=\"en\",NAME=\"English\",URI=\"audio-en.m3u8\"\n"
                + (highFirst ? high + low : low + high);
    }

    /** The bits of an unsigned Exp-Golomb number, as H.264 parameter sets write them. */
    private static String ue(int v) { String b = Integer.toBinaryString(v + 1); return "0".repeat(b.length() - 1) + b; }

    /** A NAL unit after a start code: its header byte and its bits, closed with the stop bit. */
    private static byte[] nal(int header, String bits) {
        bits += "1" + "0".repeat((8 - (bits.length() + 1) % 8) % 8);
        byte[] unit = new byte[4 + 1 + bits.length() / 8];
        unit[3] = 1;
        unit[4] = (byte) header;
        for (int i = 0; i < bits.length() / 8; i++) unit[5 + i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
        return unit;
    }

    /** An MPEG-2 PSI section (PAT or PMT) with its CRC, in one transport packet of {@code pid}. */
    private static void section(ByteArrayOutputStream out, int pid, int table, int... body) {
        byte[] s = new byte[3 + body.length + 4];
        s[0] = (byte) table; s[1] = (byte) 0xB0; s[2] = (byte) (body.length + 4);
        for (int i = 0; i < body.length; i++) s[3 + i] = (byte) body[i];
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < s.length - 4; i++) for (int b = 7; b >= 0; b--) crc = ((crc >>> 31) ^ (s[i] >> b & 1)) != 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >>> 24 - 8 * i);
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        System.arraycopy(new byte[] {0x47, (byte) (0x40 | pid >> 8), (byte) pid, 0x10, 0}, 0, packet, 0, 5);
        System.arraycopy(s, 0, packet, 5, s.length);
        out.writeBytes(packet);
    }

    /**
     * One video segment of a quality: MPEG-TS with an H.264 stream of two keyframes a second (access unit delimiter, the
     * quality's sequence and picture parameter sets, an IDR slice whose picture data is a stand-in), timed from segment n.
     */
    private static byte[] videoSegment(long n, int height) {
        int mbHeight = (height + 15) / 16;
        String sps = "01000010" + "11000000" + "00011110" + ue(0) + ue(0) + ue(2) + ue(1) + "0" + ue(height * 16 / 9 / 16 - 1) + ue(mbHeight - 1)
                + "11" + (mbHeight * 16 == height ? "0" : "1" + ue(0) + ue(0) + ue(0) + ue((mbHeight * 16 - height) / 2)) + "0";
        ByteArrayOutputStream au = new ByteArrayOutputStream();
        au.writeBytes(new byte[] {0, 0, 0, 1, 0x09, (byte) 0xF0});
        au.writeBytes(nal(0x67, sps));
        au.writeBytes(nal(0x68, ue(0) + ue(0) + "00" + ue(0) + ue(0) + ue(0) + "000" + ue(0) + ue(0) + ue(0) + "100"));
        au.writeBytes(new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x21, (byte) 0xA0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        section(out, 0, 0x00, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00); // PAT: program 1 in PID 0x1000
        section(out, 0x1000, 0x02, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0, 0x1B, 0xE1, 0x00, 0xF0, 0); // PMT: H.264 in PID 0x100
        for (int f = 0; f < SEGMENT_SECONDS * 2; f++) {
            long pts = ((n * SEGMENT_SECONDS + f / 2) * 90_000 + f % 2 * 45_000) & 0x1FFFFFFFFL;
            byte[] pes = new byte[14 + au.size()];
            System.arraycopy(new byte[] {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5, (byte) (0x21 | pts >> 29 & 0x0E),
                    (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)}, 0, pes, 0, 14);
            System.arraycopy(au.toByteArray(), 0, pes, 14, au.size());
            byte[] packet = new byte[188]; // one access unit fits one packet: the rest is adaptation-field stuffing
            Arrays.fill(packet, (byte) 0xFF);
            int stuffing = 184 - pes.length;
            System.arraycopy(new byte[] {0x47, 0x41, 0x00, (byte) (0x30 | f & 0x0F), (byte) (stuffing - 1), 0}, 0, packet, 0, 6);
            System.arraycopy(pes, 0, packet, 188 - pes.length, pes.length);
            out.writeBytes(packet);
        }
        return out.toByteArray();
    }

    /** One segment: SEGMENT_SECONDS of ADTS frames (AAC LC, 44.1 kHz, stereo) whose payload is silence. */
    private static byte[] segment() {
        byte[] payload = {0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
        int length = 7 + payload.length, frames = SEGMENT_SECONDS * 44100 / 1024 + 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            out.writeBytes(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | (length >> 11)), (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC});
            out.writeBytes(payload);
        }
        return out.toByteArray();
    }

    private static String image(Asset a) { return "/images/" + a.id + ".png"; }

    private String details(Asset a, boolean pub) {
        String sb = pub ? "/sb/public/" : "/sb/";
        switch (a.kind) {
            case "CHANNEL": return sb + "channel/" + a.id + "?vf=dash&deviceType=MOBILE&mdwVer=3.0";
            case "EPG_EVENT": return sb + "epg/" + a.id + "?vf=dash&deviceType=MOBILE";
            case "TV_SERIES": return sb + "tvSeries/" + a.id + "?deviceType=MOBILE";
            case "TV_SEASON": return sb + "tvSeason/" + a.id + "?deviceType=MOBILE";
            default: return sb + "asset/" + a.id + "?deviceType=MOBILE";
        }
    }

    private static Map<String, String> names(String ua, String ru, String en) { return map("UA", ua, "RU", ru, "EN", en); }

    private static Map<String, String> titles(String t) { return names(t, t, t); }

    private static final List<String> GENRES = List.of("News", "Sport", "Kids", "Movies", "Drama", "Action", "Thriller", "Family");

    /** The texts of one language; the titles of every language leave the genres out, as their models name them by text or by id. */
    private static Map<String, Object> titleTexts(Asset a) {
        return map("title", a.title, "titleBrief", a.title, "summaryShort", a.summary, "summaryLong", a.summary,
                "runTime", String.format(Locale.ROOT, "%02d:%02d:%02d", a.runtime / 3600, a.runtime / 60 % 60, a.runtime % 60),
                "displayRunTime", String.format(Locale.ROOT, "%d:%02d", a.runtime / 3600, a.runtime / 60 % 60), "year", String.valueOf(a.year), "language", "UA");
    }

    /** The main title, with the genre as its id. */
    private static Map<String, Object> title(Asset a) {
        Map<String, Object> m = titleTexts(a);
        m.put("genres", List.of(GENRES.indexOf(a.genre) + 1));
        return m;
    }

    private static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A programme's start or end as the guide gives it: UTC to the second, "Z" (EpgFragment and RemindersAdapter parse it so). */
    private static String guideTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static long parseTime(String value, long fallback) {
        if (value == null || value.isEmpty()) return fallback;
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(value).getTime();
            } catch (ParseException ignored) {
            }
        }
        return fallback;
    }

    // endregion

    // region JSON shapes

    /** A channel (ChannelResponse). */
    private Map<String, Object> channel(Asset c, Account a, boolean pub) {
        Map<String, Object> m = map("id", Integer.parseInt(c.id), "number", c.number, "title", c.title, "titles", titles(c.title),
                "displayName", c.title, "logoUrl", image(c), "imageUrl", image(c), "imageUrls", map("Vertical", image(c), "Horizontal 1", image(c)),
                "epgUrl", (pub ? "/sb/public/epg/channel/" : "/sb/epg/channel/") + c.id, "ottlive", true, "hlsUrl", stream(c),
                "contentUrls", map("dash", stream(c), "hlsFP", stream(c), "hlsVMX", stream(c)),
                "tvServices", map("catchupTv", c.catchupHours > 0, "catchupTvExpire", channelsWithoutCatchupExpiry.contains(c.id) ? null : c.catchupHours * 3600, "restartTv", c.catchupHours > 0,
                        "pauseTv", true, "encrypted", false, "profile", "MOBILE", "ndvrAllowed", false),
                "inFavoritesList", a != null && a.channelLists.values().stream().anyMatch(l -> l.channelIds.contains(Integer.parseInt(c.id))));
        rights(m, a, c);
        return m;
    }

    /** A programme of the guide (EpgChannelResponse / EpgEventResponse). */
    private Map<String, Object> programme(Asset e, Account a) {
        Asset channel = assets.get(e.channel);
        String state = state(e);
        boolean watchable = !"FUTURE".equals(state) && !"PAST".equals(state);
        int age = RATED.getOrDefault(e.title, 0);
        Map<String, Object> m = map("id", Long.parseLong(e.id), "title", e.title, "titles", titles(e.title), "description", e.summary,
                "startTime", guideTime(e.start), "endTime", guideTime(e.end), "channelId", Integer.parseInt(e.channel),
                "channelNameForEpg", channel.title, "state", state, "imageUrl", image(e),
                "imageUrls", map("Vertical", image(e), "Horizontal 1", image(e)), "pgRating", map("name", age + "+", "minRecomendedAge", age, "UA", age + "+"),
                "profile", "MOBILE", "encrypted", false, "catchup", state.contains("CATCHUP"),
                "cuTvUrl", watchable ? stream(e) : null, "contentUrls", watchable ? map("dash", stream(e), "hlsFP", stream(e)) : null,
                "vodAssetId", Integer.parseInt(e.id), "favorite", a != null && a.favourites.contains(e.id),
                "isFavorites", a != null && a.favourites.contains(e.id),
                "bookmark", a != null && a.bookmarks.containsKey(e.id) ? map("seconds", a.bookmarks.get(e.id)) : null);
        rights(m, a, e);
        return m;
    }

    /** The programmes rated for an age (the others are 0+). */
    private static final Map<String, Integer> RATED = Map.of("City hour", 16, "Director's cut", 18);

    /** The US-style rating code the app reads from pgRating.UA (PgChecker, ParserInfoVOD). */
    private static String rating(Asset v) {
        switch (String.valueOf(v.genre)) {
            case "Action": case "Thriller": return "R";
            case "Family": return "G";
            default: return "PG-13";
        }
    }

    /** A movie, an episode or a programme as an asset page (VideoAssetResponse). */
    private Map<String, Object> assetPage(Asset v, Account a, boolean pub) {
        Asset season = v.kind.equals("EPISODE") ? assets.get(v.parent) : null;
        Map<String, Object> m = map("id", v.id, "assetId", v.id, "name", v.title, "title", title(v),
                "titles", map("UA", titleTexts(v), "RU", titleTexts(v), "EN", titleTexts(v)),
                "metadata", map("type", v.kind.equals("EPG_EVENT") ? "EPG_EVENT" : "VOD_ASSET", "contentType", v.kind, "types", types(root(v)),
                        "originalTitle", v.title, "allowedOnDeviceTypes", List.of("MOBILE"),
                        "tvSeriesId", season != null ? season.parent : null, "tvSeasonId", season != null ? season.id : null,
                        "seasonNumber", season != null ? String.valueOf(season.number) : null, "episodeNumber", season != null ? String.valueOf(v.number) : null,
                        "tvSeriesUrl", season != null ? details(assets.get(season.parent), pub) : null, "tvSeasonUrl", season != null ? details(season, pub) : null),
                "posterUrl", image(v), "imageUrl", image(v), "year", String.valueOf(v.year),
                "genres", List.of(names(v.genre, v.genre, v.genre)), "actors", List.of(), "directors", List.of(), "countriesOfOrigin", List.of(names("Україна", "Украина", "Ukraine")),
                "pgRating", map("name", rating(root(v)), "UA", rating(root(v))), "contentUrls", entitled(a, v) ? map("dash", stream(v), "hlsFP", stream(v), "hlsVMX", stream(v)) : null,
                "favorite", a != null && a.favourites.contains(v.id), "watched", false,
                "bookmarkSeconds", a != null ? a.bookmarks.getOrDefault(v.id, 0) : 0, "runtimeSeconds", v.runtime,
                "prices", prices(root(v)), "types", types(root(v)), "tvSeriesTitle", season != null ? assets.get(season.parent).title : null,
                "previewContentUrls", v.kind.equals("EPG_EVENT") ? null : map("url", url + "/stream/" + v.id + "/trailer.m3u8"),
                "epgEvent", v.kind.equals("EPG_EVENT") ? programme(v, a) : null, "visibilityVodType", vodType(root(v)));
        // related: the catalogue carousels (not the account's own lists, 6x) that hold this asset
        m.put("relatedContentUrls", carousels.stream().filter(c -> c.id() < 60 && c.items().apply(this, a).contains(v))
                .map(c -> (pub ? "/sb/public/" : "/sb/") + "dashboard/carousel/elements/" + c.id() + "?tenantId=1&deviceType=MOBILE").collect(Collectors.toList()));
        rights(m, a, v);
        return m;
    }

    /** An element of a carousel (CarouselItem). */
    private Map<String, Object> carouselItem(Asset v, Account a, int carousel, boolean pub) {
        String type = v.kind.equals("CHANNEL") || v.kind.equals("TV_SERIES") || v.kind.equals("EPG_EVENT") ? v.kind : "VOD_ASSET";
        Map<String, Object> m = map("id", Integer.parseInt(v.id), "sourceCarouselId", carousel, "type", type, "targetId", Integer.parseInt(v.id),
                "detailsUrl", details(v, pub), "title", v.title, "titles", titles(v.title),
                "subTitle", v.kind.equals("EPG_EVENT") ? assets.get(v.channel).title : v.genre, "subTitles", map("UA", v.genre),
                "imageUrl", image(v), "bookmarkSeconds", a != null ? a.bookmarks.getOrDefault(v.id, 0) : 0, "runTimeInSeconds", v.runtime,
                "favorite", a != null && a.favourites.contains(v.id), "contentUrl", stream(v), "hlsUrl", stream(v), "contentType", v.kind,
                "eventStartTime", v.start > 0 ? time(v.start) : null, "watched", false,
                "epgEventState", v.kind.equals("EPG_EVENT") ? state(v) : null, "channelId", v.channel != null ? Integer.valueOf(v.channel) : null,
                "epgEventId", v.kind.equals("EPG_EVENT") ? Long.valueOf(v.id) : null, "profile", "MOBILE",
                "vodAssetsUrl", v.kind.equals("TV_SERIES") ? seasonsUrl(v, pub) : null);
        rights(m, a, v);
        return m;
    }

    /** A search hit, an episode of a season or a favourite/bookmarked programme (CarouselItemSearch, series Content, EpgAssetContentItem). */
    private Map<String, Object> searchItem(Asset v, Account a, boolean pub) {
        Map<String, Object> m = carouselItem(v, a, 0, pub);
        Asset season = v.kind.equals("EPISODE") ? assets.get(v.parent) : null;
        m.put("assetId", v.id);
        m.put("name", v.title);
        m.put("title", title(v));
        m.put("titles", map("UA", titleTexts(v), "RU", titleTexts(v), "EN", titleTexts(v)));
        m.put("types", List.of(v.kind));
        m.put("posterUrl", image(v));
        m.put("year", String.valueOf(v.year));
        m.put("bookmark", a != null && a.bookmarks.containsKey(v.id) ? map("seconds", a.bookmarks.get(v.id)) : null);
        m.put("metadata", map("type", m.get("type"), "types", List.of(v.kind), "contentType", v.kind, "allowedOnDeviceTypes", List.of("MOBILE"),
                "tvSeriesId", season != null ? Integer.valueOf(season.parent) : null, "tvSeasonId", season != null ? Integer.valueOf(season.id) : null,
                "seasonNumber", season != null ? season.number : null, "episodeNumber", season != null ? v.number : null));
        m.put("contentUrlsItem", entitled(a, v) ? map("dash", stream(v), "hlsFP", stream(v)) : null);
        m.put("contentUrls", entitled(a, v) ? map("dash", stream(v), "hlsFP", stream(v)) : null);
        m.put("epgEvent", v.kind.equals("EPG_EVENT") ? map("id", Long.valueOf(v.id), "startTime", time(v.start), "endTime", time(v.end),
                "detailsUrl", details(v, pub), "state", state(v), "channel", map("id", Integer.valueOf(v.channel), "displayName", assets.get(v.channel).title, "detailsUrl", details(assets.get(v.channel), pub))) : null);
        return m;
    }

    private String seasonsUrl(Asset series, boolean pub) {
        return (pub ? "/sb/public/" : "/sb/") + "videoContent/search?type=TV_SEASON&f_parent.id=" + series.id;
    }

    private Map<String, Object> seriesPage(Asset s, Account a, boolean pub) {
        List<Asset> seasons = children(s.id);
        Map<String, Object> m = map("id", Integer.parseInt(s.id), "name", s.title, "description", s.summary, "posterUrl", image(s), "imageUrl", image(s),
                "title", title(s), "titles", map("UA", titleTexts(s), "RU", titleTexts(s), "EN", titleTexts(s)),
                // no metadata: the asset page takes an answer without it for a series, whose vodAssetsUrl lists episodes
                "seasonIds", seasons.stream().map(x -> Integer.valueOf(x.id)).collect(Collectors.toList()),
                "tvSeasonUrls", seasons.stream().map(x -> details(x, pub)).collect(Collectors.toList()),
                "vodAssetsUrl", (pub ? "/sb/public/" : "/sb/") + "videoContent/search?type=VOD_ASSET&f_parent.id=" + seasons.get(0).id, "genres", List.of(names(s.genre, s.genre, s.genre)), "pgRating", map("name", "12+", "UA", "12+"),
                "actors", List.of(), "directors", List.of(), "countriesOfOrigin", List.of(names("Україна", "Украина", "Ukraine")),
                "favorite", a != null && a.favourites.contains(s.id));
        rights(m, a, s);
        return m;
    }

    private Map<String, Object> seasonPage(Asset s, Account a, boolean pub) {
        Map<String, Object> m = map("id", Integer.parseInt(s.id), "parentId", Integer.parseInt(s.parent), "position", s.number, "seasonNumber", s.number,
                "year", s.year, "name", s.title, "description", s.summary, "posterUrl", image(s), "imageUrl", image(s),
                "title", title(s), "titles", map("UA", titleTexts(s), "RU", titleTexts(s), "EN", titleTexts(s)),
                "vodAssetsUrl", (pub ? "/sb/public/" : "/sb/") + "videoContent/search?type=VOD_ASSET&f_parent.id=" + s.id,
                "episodeVodAssetsUrl", (pub ? "/sb/public/" : "/sb/") + "videoContent/search?type=VOD_ASSET&f_parent.id=" + s.id,
                "tvSeriesUrl", details(assets.get(s.parent), pub), "allowedOnDeviceTypes", List.of("MOBILE"));
        rights(m, a, s);
        return m;
    }

    /** One page of a list, in the shape both the carousel and the search pages use. */
    private static <T> Map<String, Object> page(List<T> all, Map<String, String> q, int defaultSize) {
        int size = Math.max(1, intOr(q.get("size"), defaultSize)), number = Math.max(0, intOr(q.get("page"), 0));
        int from = Math.min(all.size(), number * size), to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return map("content", new ArrayList<>(all.subList(from, to)), "first", number == 0, "last", number >= pages - 1,
                "totalElements", all.size(), "totalPages", pages, "sort", List.of(), "size", size, "number", number, "page", number,
                "numberOfElements", to - from);
    }

    private Map<String, Object> loginInfo(Account a) {
        Map<String, Object> contact = map("lastName", a.name);
        return map("id", a.id, "customerRef", a.customerRef, "tenant", map("id", 1, "country", "UA", "company", "Volia"), "status", "ACTIVE",
                "contact", contact, "lannebexId", "LX" + a.id, "contractNumber", a.contract,
                "users", List.of(map("id", a.id, "login", a.email, "pinProtected", a.pin != null, "enabled", true, "language", a.language,
                        "contact", contact, "usePersonalData", true, "cookiesAccepted", true, "confirmedCountryResidence", true,
                        "mustChangePassword", false, "userSettings", map(
                                "notificationPreferences", map("allowNotification", true, "yourLibrary", true, "recommendedForYou", true,
                                        "newAppFeatures", true, "specialOffers", false),
                                "streamingPreferences", map("subtitlesLanguage", "UA", "audioLanguage", "UA", "streamingQuality", "AUTO",
                                        "downloadQuality", "AUTO", "wifiOnly", false, "notifyWhenUsingMobileData", true, "downloadOnWifiOnly", true)))),
                "subscriptions", a.tariffs.stream().map(t -> map("id", a.id, "productId", 1, "productName", t.get("name"), "productDescription", t.get("name"),
                        "productDescriptions", map(), "productTitle", t.get("name"), "productTitles", map("EN", t.get("name")),
                        "productParameters", List.of(), "subscriptionId", t.get("tmCode"))).collect(Collectors.toList()));
    }

    private Map<String, Object> channelList(ChannelList l) {
        return map("id", l.id, "name", l.name, "names", l.names, "title", l.name, "titles", l.names, "favorite", l.favourite,
                "type", l.favourite ? "FAVORITE" : "CATEGORY", "global", !l.favourite, "channelIds", new ArrayList<>(l.channelIds));
    }

    // endregion

    // region HTTP

    private static final class Req {
        String method, path, body;
        Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        Map<String, List<String>> headers;
        Matcher m;
        Account account;
        boolean pub;
        String session;

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        String field(String... names) {
            JsonObject j = json();
            for (String n : names) {
                if (form.containsKey(n)) return form.get(n);
                if (j.has(n) && !j.get(n).isJsonNull()) return j.get(n).isJsonPrimitive() ? j.get(n).getAsString() : j.get(n).toString();
            }
            return null;
        }
    }

    private interface Handler { Reply handle(Req r) throws Exception; }

    private record Route(String method, Pattern path, boolean needsSession, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();

    private void route(String method, String regex, boolean needsSession, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), needsSession, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawPath();
            requests.add(raw);
            parse(ex.getRequestURI().getRawQuery(), r.query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.form);
            String path = raw.replaceAll("/+", "/");
            // the smarttv API's calls are relative to its base path, and some of them are also sent to the middleware's base
            if (path.startsWith("/smarttv-service/smarttv/")) path = path.substring("/smarttv-service/smarttv".length());
            if (path.matches("/[A-Za-z]+")) path = "/cubic" + path;
            if (path.startsWith("/sb/public/")) { r.pub = true; path = "/sb/" + path.substring("/sb/public/".length()); }
            r.path = path;
            synchronized (this) {
                r.account = sessionAccount(ex.getRequestHeaders().get("Cookie"), r);
                reply = dispatch(r);
            }
        } catch (Exception e) {
            reply = json(500, map("status", 500, "error", "Internal Server Error", "message", String.valueOf(e)));
        }
        for (Map.Entry<String, String> h : reply.headers().entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reply.body()); }
    }

    private Reply dispatch(Req r) throws Exception {
        if (routes.isEmpty()) routes();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            r.m = m;
            // the legacy xtv-ws-client API answers a request without a live session with 403 (the legacy app's ForbiddenException)
            if (route.needsSession() && !r.pub && r.account == null) return sbError(r.path.startsWith("/xtv-ws-client/") ? 403 : 401,
                    "Unauthorized", null, "Full authentication is required", r);
            return route.handler().handle(r);
        }
        return pathKnown ? sbError(405, "Method Not Allowed", null, r.method, r) : sbError(404, "Not Found", null, "No endpoint " + r.path, r);
    }

    private Account sessionAccount(List<String> cookies, Req r) {
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION")) {
                    Session s = sessions.get(kv[1]);
                    if (s != null && s.expires() < System.currentTimeMillis()) { sessions.remove(kv[1]); s = null; }
                    if (s != null) { r.session = kv[1]; return s.account(); }
                }
            }
        }
        return null;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.putIfAbsent(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
    }

    private static Reply ok(Object body) { return json(200, body); }

    private static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
    }

    /** The middleware's error body, read by the app as LoginErrorBody / SbTakingError. */
    private static Reply sbError(int status, String error, String errorCode, String message, Req r) {
        return json(status, map("timestamp", time(System.currentTimeMillis()), "status", status, "error", error,
                "exception", "StandInException", "message", message, "errorCode", errorCode, "path", r.path));
    }

    /** The smarttv API's answers: {data: {message, payload}} or {error: {code, message, type}}. */
    private static Reply data(String message, Object payload) {
        return ok(map("data", map("message", message, "payload", payload)));
    }

    private static Reply cubicError(String code, String message) {
        return ok(map("data", null, "error", map("code", code, "message", message, "messageDetailed", message, "type", "ERROR")));
    }

    // endregion

    // region endpoints

    private void routes() {
        // sign-in, devices and credentials
        route("POST", "/sb/login", false, this::login);
        route("POST", "/sb/follow", true, r -> {
            JsonObject device = r.json();
            device.addProperty("enabled", true);
            r.account.devices.put(r.field("uuid"), device);
            return ok(device);
        });
        route("POST", "/sb/devices/autoprovision", true, r -> {
            String token = randomToken();
            deviceTokens.put(token, r.account);
            r.account.devices.put(r.field("uuid"), r.json());
            return ok(map("token", token));
        });
        route("POST", "/sb/recoverCredentials", false, this::recoverCredentials);
        route("POST", "/xtv-ws-client/api/login/auth", false, r -> {
            Account a = find(r.field("accountId"), null);
            if (a == null || !a.password.equals(r.field("password"))) return text(401, "text/html", "Invalid account or password");
            return withSession(text(200, "text/html", "OK"), a);
        });
        route("GET", "/xtv-ws-client/api/login/logout", false, r -> {
            if (r.session != null) sessions.remove(r.session);
            return text(200, "text/html", "OK");
        });
        route("POST", "/xtv-ws-client/api/login/follow", true, r -> ok(followUp(r, false)));
        route("POST", "/xtv-ws-client/api/user/device/subscribe", true, r -> {
            JsonObject device = r.json().getAsJsonObject("device");
            String uuid = device == null || !device.has("uuid") ? null : device.get("uuid").getAsString();
            if (uuid == null) return text(400, "text/plain", "device.uuid is required");
            if (!r.account.devices.containsKey(uuid) && r.account.devices.size() >= 5) return text(412, "text/plain", "DEVICE_LIMIT_ERR");
            r.account.devices.put(uuid, device);
            return ok(followUp(r, true));
        });
        // the legacy content API: the live channel list, and the programmes of the asked channels (uri list) between dateFrom and dateTo
        route("GET", "/xtv-ws-client/api/content/list/live_tv/2", true, r -> ok(map("contents",
                List.of(map("content", kind("CHANNEL").stream().map(this::legacyItem).collect(Collectors.toList()))))));
        route("POST", "/xtv-ws-client/api/content/bulklist", true, r -> {
            JsonObject browse = r.json().getAsJsonObject("multibrowse"), filter = browse.getAsJsonObject("filter");
            long from = filter.get("dateFrom").getAsLong(), to = filter.get("dateTo").getAsLong();
            List<Object> lists = new ArrayList<>();
            for (JsonElement uri : browse.getAsJsonObject("urilist").getAsJsonArray("uri")) {
                String channel = uri.getAsString().substring(uri.getAsString().lastIndexOf('/') + 1);
                lists.add(map("content", kind("EPG_EVENT").stream().filter(e -> channel.equals(e.channel) && e.end > from && e.start < to)
                        .sorted((x, y) -> Long.compare(x.start, y.start)).map(this::legacyItem).collect(Collectors.toList())));
            }
            return ok(map("contents", map("contents", lists)));
        });
        // the legacy VOD catalogue: categories (the movie and series carousels, series, seasons) and their pages of items,
        // items by uri, search, the server bookmark; the terms page
        // (and the football category, under an id the legacy drawer looks for: the sport channel's football recordings)
        route("GET", "/xtv-ws-client/api/content/list/category/1", true, r -> ok(map("contents", map("content", Stream.concat(carousels.stream()
                .filter(c -> c.id() == 31 || c.id() == 41).map(c -> legacyCategory(String.valueOf(c.id()), c.title())),
                Stream.of(legacyCategory(FOOTBALL, "Футбол+"))).collect(Collectors.toList())))));
        route("GET", "/xtv-ws-client/api/content/list/vod/(\\d+)", true, r -> {
            // the legacy home screen's recommended and new categories (its ids off the production hosts) are the movies and new movies
            String id = Map.of("4357352", "31", "4360305", "12").getOrDefault(r.m.group(1), r.m.group(1));
            Carousel c = carousels.stream().filter(x -> String.valueOf(x.id()).equals(id)).findFirst().orElse(null);
            List<Asset> items = c != null ? c.items().apply(this, r.account) : id.equals(FOOTBALL) ? kind("EPG_EVENT").stream()
                    .filter(e -> e.title.startsWith("Football") && "CATCHUP".equals(state(e))).collect(Collectors.toList()) : children(id);
            List<Object> all = items.stream().map(v -> legacyVod(v, r.account)).collect(Collectors.toList());
            return ok(map("contents", map("content", page(all, r.query, all.size()).get("content"))));
        });
        route("POST", "/xtv-ws-client/api/content/bulkitems", true, r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement uri : r.json().getAsJsonObject("multibrowse").getAsJsonObject("urilist").getAsJsonArray("uri")) {
                ids.add(uri.getAsString().substring(uri.getAsString().lastIndexOf('/') + 1));
            }
            return ok(map("contents", map("content", byIds(ids).stream().map(v -> legacyVod(v, r.account)).collect(Collectors.toList()))));
        });
        route("GET", "/xtv-ws-client/api/content/search/(vod|tv_schedule)", true, r -> {
            boolean vod = r.m.group(1).equals("vod");
            List<Object> hits = assets.values().stream().filter(v -> vod ? v.kind.equals("MOVIE") || v.kind.equals("TV_SERIES") : v.kind.equals("EPG_EVENT"))
                    .filter(v -> (v.title + " " + v.summary).toLowerCase(Locale.ROOT).contains(text(r.query.get("searchText"))))
                    .map(v -> vod ? legacyVod(v, r.account) : legacyItem(v)).collect(Collectors.toList());
            return ok(map("contents", map("content", page(hits, r.query, 10).get("content"))));
        });
        route("POST", "/xtv-ws-client/api/user/bookmark/(\\d+)/(\\d+)", true, r -> {
            if (!assets.containsKey(r.m.group(1))) return text(404, "text/plain", "No content " + r.m.group(1));
            r.account.bookmarks.put(r.m.group(1), Integer.parseInt(r.m.group(2)));
            return ok(map("contentId", r.m.group(1), "position", Integer.parseInt(r.m.group(2))));
        });
        route("GET", "/xtv-ws-client/api/content/epg_event/(\\d+)", true, r -> assets.containsKey(r.m.group(1))
                ? ok(map("contents", map("content", legacyItem(assets.get(r.m.group(1)))))) : text(404, "text/plain", "No content " + r.m.group(1)));
        route("GET", "/ukr/smarthd/users", false, r -> text(200, "text/html;charset=UTF-8", "<html><head><style>body{color:#fff}</style></head>"
                + "<body><h1>Terms of use</h1><p>The service is for the subscriber's household only.</p></body></html>"));
        route("POST", "/cubic/getCraftCredentials", false, r -> {
            Account a = byCustomerRef(r.field("ottCustomerId", "customerId"));
            if (a == null) return cubicError("E87", "Contract not found");
            return ok(map("data", map("password", a.password, "passwordPortal", a.password)));
        });
        route("POST", "/cubic/checkAlrarelPhone", false, r -> {
            String phone = digits(r.field("mobilePhone"));
            boolean known = accounts.values().stream().anyMatch(a -> a.phone.equals(phone));
            return ok(map("error", known ? null : map("code", "PHONE_NOT_FOUND", "message", "No contract with this phone")));
        });
        route("POST", "/cubic/setContractStatisticPwd", false, r -> {
            // the app finds the outcome's code in the detailed message, and "success" in the message
            Account a = accounts.get(r.field("contractCode"));
            if (a == null) return cubicError("E87", "E87: Contract not found");
            if (!a.password.equals(r.field("oldPwd"))) return cubicError("PSE011", "PSE011: The current password is wrong");
            String pwd = r.field("pwd");
            if (pwd == null || pwd.length() < 4 || pwd.length() > 20) return cubicError("PSE012", "PSE012: The new password does not meet the requirements");
            a.password = pwd;
            deviceTokens.values().removeIf(x -> x == a);
            return ok(map("data", map("message", "success")));
        });
        // registration
        route("POST", "/cubic/checkUniqueness", false, r -> {
            String phone = digits(r.field("phone", "mobilePhone", "phoneNumber"));
            Account a = accounts.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
            // the app reads the contract from the digits of an already-registered answer, and takes this service message as "free"
            if (phone.length() < 10) return cubicError("INVALID_PHONE", "The phone number is not valid");
            if (a != null) return cubicError("general-error_2", "The phone is already registered to contract " + a.contract);
            return ok(map("data", map("message", "contract-is-already-registered (служебный)")));
        });
        route("POST", "/cubic/createSmartTvContract", false, r -> {
            String phone = digits(r.field("phone", "mobilePhone", "phoneNumber"));
            if (phone.length() < 10) return cubicError("general-error_1", "The phone number is not valid");
            if (accounts.values().stream().anyMatch(x -> x.phone.equals(phone))) return cubicError("general-error_1", "The phone is already registered");
            String contract = String.valueOf(100200300 + accounts.size());
            Account a = addAccount(contract, phone, "", "", smsPassword());
            send(phone, "Your contract " + contract + ", password " + a.password);
            return ok(map("data", map("message", "The contract is created", "payload", map("isSuccess", true, "contractCode", contract))));
        });
        route("POST", "/cubic/passWordRecovery", false, r -> {
            String phone = digits(r.field("phone", "mobilePhone", "phoneNumber"));
            Account a = accounts.values().stream().filter(x -> x.phone.equals(phone)
                    && (r.field("contract", "contractCode") == null || x.contract.equals(r.field("contract", "contractCode")))).findFirst().orElse(null);
            if (a == null) return cubicError("passwordrecovery_error_1", "No contract with this phone");
            a.password = smsPassword();
            send(phone, "Your password " + a.password);
            return ok(map("data", map("message", "The password has been sent by SMS to " + phone)));
        });
        // contract, tariffs, promo codes, web portal token, push token, social accounts
        route("POST", "/cubic/generalInfo", false, r -> {
            Account a = accounts.get(r.field("contractCode"));
            if (a == null) return cubicError("E87", "Contract not found");
            return data("Success", map("id", (long) a.id, "recomAmountToPay", a.tariffs.stream().mapToInt(t -> (Integer) t.get("cost")).sum() - a.balance,
                    "currentBalance", a.balance, "currency", "UAH", "bonusAmount", 0));
        });
        route("POST", "/cubic/getCurrentTmInfo", false, r -> {
            Account a = accounts.get(r.field("contractCode"));
            return a == null ? cubicError("E87", "Contract not found") : data("OK", a.tariffs);
        });
        route("POST", "/cubic/getCurrentSubTmInfo", false, r -> {
            Account a = accounts.get(r.field("contractCode"));
            return a == null ? cubicError("E87", "Contract not found") : data("OK", a.subTariffs);
        });
        route("POST", "/cubic/deactivateSubTm", false, r -> {
            Account a = accounts.get(r.field("contractCode"));
            if (a == null) return cubicError("E87", "Contract not found");
            boolean removed = a.subTariffs.removeIf(t -> t.get("subTmCode").equals(r.field("subTmCode")));
            return removed ? ok(map("data", map("message", "The service is deactivated"))) : cubicError("SUB_NOT_FOUND", "No such service on the contract");
        });
        route("POST", "/cubic/setPromoCode", false, r -> {
            Account a = accounts.get(r.field("contractCode"));
            String code = r.field("promoCode") == null ? "" : r.field("promoCode").trim().toUpperCase(Locale.ROOT);
            if (a == null) return ok(map("error", map("code", "E87", "message", "Contract not found", "type", "ERROR")));
            if (!promoCodes.containsKey(code)) return ok(map("error", map("code", "PROMO_NOT_FOUND", "message", "No such promo code", "type", "ERROR")));
            if (!a.usedPromoCodes.add(code)) return ok(map("error", map("code", "PROMO_USED", "message", "The promo code is already used", "type", "ERROR")));
            String dateTo = time(System.currentTimeMillis() + 7 * DAY);
            a.subTariffs.add(map("subTmCode", "PROMO-" + code, "dateTo", dateTo, "name", promoCodes.get(code), "cost", 0.0, "units", "UAH", "status", "ACTIVE"));
            return ok(map("data", map("message", "The promo code is activated", "payload",
                    map("tmCode", "PROMO-" + code, "dateTo", dateTo, "name", promoCodes.get(code), "cost", 0, "units", "UAH", "status", "ACTIVE"))));
        });
        route("POST", "/cubic/getLoginToken", false, r -> {
            Account a = byCustomerRef(r.field("ottCustomerId"));
            if (a == null) return cubicError("E87", "Contract not found");
            String token = randomToken();
            webTokens.put(token, a);
            return ok(map("data", map("token", token, "message", "OK"), "token", token));
        });
        route("POST", "/cubic/setDeviceTokenForPush", false, r -> {
            Account a = byCustomerRef(r.field("customerId"));
            if (a == null) return text(404, "application/json", "\"Customer not found\"");
            a.fcmToken = r.field("token");
            return text(200, "application/json", "\"OK\"");
        });
        route("POST", "/cubic/setDeviceLanguage", false, r -> {
            Account a = byCustomerRef(r.field("customerId"));
            if (a == null) return text(404, "application/json", "\"Customer not found\"");
            List<String> lang = r.headers.get("Accept-Language");
            if (lang != null) a.language = lang.get(0);
            return text(200, "application/json", "\"OK\"");
        });
        route("POST", "/cubic/getSocialAccounts", false, r -> {
            Account a = accounts.get(r.field("contractCode"));
            return a == null ? cubicError("E87", "Contract not found") : data("OK", a.socialAccounts);
        });
        route("POST", "/cubic/addSocialAccount", false, r -> {
            refusedSocialTokens.add(r.field("socialNetwork") + ":" + r.field("token"));
            Reply refusal = cubicError("SOCIAL_UNAVAILABLE", "Sign-in through Google or Facebook is not available");
            return new Reply(socialLinkRefusalStatus, refusal.contentType(), refusal.body(), refusal.headers());
        });
        route("POST", "/cubic/orderTVOD", false, this::orderTvod);
        route("GET", "/integration/alrarel/checkSubscription", false, r -> ok(map("code", "NO_SUBSCRIPTION", "description", "No active subscription",
                "allowChange", true, "serviceName", "", "url", List.of(map("lang", "uk", "link", url + "/landing/uk"), map("lang", "en", "link", url + "/landing/en")))));
        route("GET", "/landing/\\w+", false, r -> text(200, "text/html;charset=UTF-8", "<html><body><h1>No active subscription</h1></body></html>"));
        // statistics, logs, geo check, banners, streams
        route("POST", "/cubic/putSeoStatLog", false, r -> {
            JsonElement events = JsonParser.parseString(r.body);
            statistics.add(events);
            return data("OK", map("sequenceId", statistics.size()));
        });
        route("POST", "/api/misc/GetFirebase", false, r -> { statistics.add(JsonParser.parseString(r.body)); return ok(map()); });
        route("POST", "/api/reporting/logs", false, r -> { logUploads.add(JsonParser.parseString(r.body)); return ok(map("received", logUploads.size())); });
        route("GET", "/", false, r -> abroad ? json(403, map("country", "PL", "inHomeNetwork", false)) : ok(map("country", "UA", "inHomeNetwork", true)));
        route("GET", "/banners/banners.json", false, r -> ok(map("version", 1, "banners", kind("MOVIE").stream()
                .map(v -> map("url", url + details(v, true), "images", List.of(map("img", v.id + "_640.png", "width", 640), map("img", v.id + "_1280.png", "width", 1280))))
                .collect(Collectors.toList()))));
        route("GET", "/banners/(\\d+)_(\\d+).png", false, r -> assets.containsKey(r.m.group(1))
                ? placeholder(Integer.parseInt(r.m.group(2)), Integer.parseInt(r.m.group(1))) : text(404, "text/plain", "no such banner"));
        route("GET", "/stream/(\\w+)/(index|trailer|audio-\\w+|video-(\\d+)).m3u8", false, r -> !assets.containsKey(r.m.group(1))
                ? text(404, "text/plain", "no such stream")
                : text(200, "application/vnd.apple.mpegurl", r.m.group(2).equals("index") && multiTrackStreams.contains(r.m.group(1)) ? master(highFirstStreams.contains(r.m.group(1)))
                        : playlist(assets.get(r.m.group(1)), r.m.group(3) == null ? ".aac" : "-" + r.m.group(3) + ".ts")));
        // a channel of the legacy list: two qualities and two soundtracks of its one stream
        route("GET", "/stream/(\\w+)/master.m3u8", false, r -> assets.containsKey(r.m.group(1)) ? text(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",LANGUAGE=\"ukr\",NAME=\"UA\",DEFAULT=YES,URI=\"index.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",LANGUAGE=\"eng\",NAME=\"EN\",URI=\"index.m3u8\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,AUDIO=\"a\"\nindex.m3u8?q=low\n#EXT-X-STREAM-INF:BANDWIDTH=2500000,AUDIO=\"a\"\nindex.m3u8?q=high\n")
                : text(404, "text/plain", "no such stream"));
        route("GET", "/stream/(\\w+)/(\\d+).aac", false, r -> assets.containsKey(r.m.group(1)) && !brokenStreams.contains(r.m.group(1))
                ? new Reply(200, "audio/aac", segment(), new LinkedHashMap<>()) : text(404, "text/plain", "no such stream"));
        route("GET", "/stream/(\\w+)/(\\d+)-(360|720).ts", false, r -> assets.containsKey(r.m.group(1))
                ? new Reply(200, "video/mp2t", videoSegment(Long.parseLong(r.m.group(2)), Integer.parseInt(r.m.group(3))), new LinkedHashMap<>())
                : text(404, "text/plain", "no such stream"));
        // channels and the guide
        route("GET", "/sb/channel/all", false, r -> ok(kind("CHANNEL").stream().map(c -> channel(c, r.account, r.pub)).collect(Collectors.toList())));
        route("GET", "/sb/channel/search", false, r -> {
            String q = text(r.query.get("f_title"));
            List<Map<String, Object>> hits = kind("CHANNEL").stream().filter(c -> c.title.toLowerCase(Locale.ROOT).contains(q))
                    .map(c -> carouselItem(c, r.account, 0, r.pub)).collect(Collectors.toList());
            return ok(page(hits, r.query, 20));
        });
        route("GET", "/sb/channel/favorite", false, r -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            if ("ALL".equals(r.query.get("type"))) categories.values().forEach(l -> lists.add(channelList(l)));
            if (r.account != null) r.account.channelLists.values().forEach(l -> lists.add(channelList(l)));
            return ok(lists);
        });
        route("POST", "/sb/channel/favorite", true, r -> {
            ChannelList l = new ChannelList(nextId++, r.field("name") == null ? "list" : r.field("name"), true, titles(r.field("name") == null ? "list" : r.field("name")));
            JsonElement ids = r.json().get("channelIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) addChannel(l, id.getAsInt());
            r.account.channelLists.put(l.id, l);
            return json(201, channelList(l));
        });
        route("GET", "/sb/channel/favorite/(-?\\d+)", true, r -> {
            ChannelList l = r.account.channelLists.get(Integer.parseInt(r.m.group(1)));
            return l == null ? sbError(404, "Not Found", null, "No such list", r) : ok(channelList(l));
        });
        route("POST", "/sb/channel/favorite/(-?\\d+)/channels", true, r -> {
            ChannelList l = r.account.channelLists.get(Integer.parseInt(r.m.group(1)));
            String id = r.field("channelId", "id");
            if (l == null || id == null || !assets.containsKey(id)) return sbError(404, "Not Found", null, "No such list or channel", r);
            addChannel(l, Integer.parseInt(id));
            return ok(channelList(l));
        });
        route("DELETE", "/sb/channel/favorite/(-?\\d+)/channels/(\\d+)", true, r -> {
            ChannelList l = r.account.channelLists.get(Integer.parseInt(r.m.group(1)));
            if (l == null || !l.channelIds.remove(Integer.valueOf(r.m.group(2)))) return sbError(404, "Not Found", null, "No such list or channel", r);
            return ok(channelList(l));
        });
        route("GET", "/sb/channel/(\\d+)", false, r -> {
            Asset c = assets.get(r.m.group(1));
            return c == null || !c.kind.equals("CHANNEL") ? sbError(404, "Not Found", null, "No such channel", r) : ok(channel(c, r.account, r.pub));
        });
        route("GET", "/sb/epg/channel/(\\d+)", false, r -> ok(guide(List.of(r.m.group(1)), r)));
        route("GET", "/sb/epg/channels", false, r -> ok(guide(Arrays.asList(text(r.query.get("channelIds")).split(",")), r)));
        route("GET", "/sb/epg/(\\d+)", false, r -> {
            Asset e = assets.get(r.m.group(1));
            return e == null || !e.kind.equals("EPG_EVENT") ? sbError(404, "Not Found", null, "No such programme", r) : ok(programme(e, r.account));
        });
        // dashboards, carousels, assets, search
        route("GET", "/sb/dashboard/type/(\\w+)", false, r -> ok(tabs.stream()
                .map(t -> map("id", t.id, "position", t.id, "title", t.title, "titles", titles(t.title), "name", t.title, "names", titles(t.title),
                        "dashboardTag", t.tag, "tenantIds", List.of(1), "imageUrl", "/images/tab" + t.id + ".png",
                        "detailsUrl", (r.pub ? "/sb/public/" : "/sb/") + "dashboard/elements/" + t.id + "?tenantId=1&deviceType=MOBILE"))
                .collect(Collectors.toList())));
        route("GET", "/sb/dashboard/elements/(\\d+)", false, r -> {
            int dashboard = Integer.parseInt(r.m.group(1));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Carousel c : carousels) {
                if (c.dashboard() != dashboard) continue;
                List<Asset> content = c.items().apply(this, r.account);
                items.add(map("id", c.id(), "position", items.size(), "contentSize", c.size(), "tabId", dashboard,
                        "detailsUrl", (r.pub ? "/sb/public/" : "/sb/") + "dashboard/carousel/elements/" + c.id() + "?tenantId=1&deviceType=MOBILE",
                        "carousel", map("id", c.id(), "title", c.title(), "titles", titles(c.title()), "name", c.title(), "names", titles(c.title()),
                                "totalElements", content.size())));
            }
            return ok(items);
        });
        route("GET", "/sb/dashboard/carousel/elements/(\\d+)", false, r -> {
            Carousel c = carousels.stream().filter(x -> x.id() == Integer.parseInt(r.m.group(1))).findFirst().orElse(null);
            if (c == null) return sbError(404, "Not Found", null, "No such carousel", r);
            List<Map<String, Object>> items = c.items().apply(this, r.account).stream().map(v -> carouselItem(v, r.account, c.id(), r.pub)).collect(Collectors.toList());
            Map<String, Object> page = page(items, r.query, 20);
            page.put("title", c.title());
            page.put("titles", titles(c.title()));
            return ok(page);
        });
        route("GET", "/sb/asset/(\\d+)", false, r -> {
            Asset v = assets.get(r.m.group(1));
            return v == null || v.kind.equals("CHANNEL") ? sbError(404, "Not Found", null, "No such asset", r) : ok(assetPage(v, r.account, r.pub));
        });
        route("GET", "/sb/tvSeries/(\\d+)", false, r -> {
            Asset s = assets.get(r.m.group(1));
            return s == null || !s.kind.equals("TV_SERIES") ? sbError(404, "Not Found", null, "No such series", r) : ok(seriesPage(s, r.account, r.pub));
        });
        route("GET", "/sb/tvSeason/(\\d+)", false, r -> {
            Asset s = assets.get(r.m.group(1));
            return s == null || !s.kind.equals("TV_SEASON") ? sbError(404, "Not Found", null, "No such season", r) : ok(seasonPage(s, r.account, r.pub));
        });
        route("GET", "/sb/videoContent/search", false, this::search);
        // favourites, bookmarks, PIN, stream tracking
        route("POST", "/sb/asset/favorites", true, r -> {
            String id = r.field("vodAssetId");
            if (id == null || !assets.containsKey(id)) return sbError(404, "Not Found", null, "No such asset", r);
            r.account.favourites.add(id);
            return json(201, map("vodAssetId", id));
        });
        // one id, or several joined with commas (a full list is cleared at once)
        route("DELETE", "/sb/asset/favorites/(\\d+(?:,\\d+)*)", true, r -> Arrays.stream(r.m.group(1).split(",")).filter(r.account.favourites::remove).count() > 0
                ? ok(map("vodAssetId", r.m.group(1))) : sbError(404, "Not Found", null, "Not in favourites", r));
        route("DELETE", "/sb/asset/bookmark/(\\d+(?:,\\d+)*)", true, r -> Arrays.stream(r.m.group(1).split(",")).filter(id -> r.account.bookmarks.remove(id) != null).count() > 0
                ? ok(map("vodAssetId", r.m.group(1))) : sbError(404, "Not Found", null, "No bookmark", r));
        route("POST", "/sb/user/pin/check", true, r -> {
            if (r.account.pin == null) return sbError(404, "Not Found", "pin_not_set", "No PIN is set", r);
            return r.account.pin.equals(r.field("pin")) ? ok(map("valid", true)) : sbError(403, "Forbidden", "pin_invalid", "Wrong PIN", r);
        });
        route("PUT", "/sb/user/pin", true, r -> {
            String oldPin = r.field("oldPin"), newPin = r.field("newPin");
            if (oldPin == null && r.account.pin != null) return sbError(409, "Conflict", "pin_already_set", "A PIN is already set", r);
            if (oldPin != null && !oldPin.equals(r.account.pin)) return sbError(403, "Forbidden", "pin_invalid", "Wrong PIN", r);
            if (newPin != null && !newPin.matches("\\d{4}")) return sbError(400, "Bad Request", "pin_format", "The PIN has four digits", r);
            r.account.pin = newPin;
            return ok(map("pinProtected", newPin != null));
        });
        route("POST", "/sb/tracking", true, this::tracking);
    }

    private Reply login(Req r) {
        String user = r.field("username"), type = r.field("loginType"), password = r.field("password");
        if (r.field("callback") != null || "Google".equals(password) || "Facebook".equals(password)) {
            refusedSocialTokens.add(password + ":" + user);
            return sbError(403, "Forbidden", "login_error_7", "Sign-in through Google or Facebook is not available", r);
        }
        Account a;
        if ("token".equals(type)) {
            a = user == null ? null : deviceTokens.get(user);
            if (a == null) return sbError(403, "Forbidden", "login_error_3", "The device token is unknown or expired", r);
        } else {
            a = find(user, type);
            if (a == null) return sbError(403, "Forbidden", "login_error_1", "No account with this login", r);
            if (!a.password.equals(password)) return sbError(403, "Forbidden", "login_error_2", "Wrong password", r);
        }
        if (!a.active) return sbError(403, "Forbidden", "account-is-inactive", "The account is inactive", r);
        return withSession(ok(loginInfo(a)), a);
    }

    private Reply recoverCredentials(Req r) {
        String login = r.field("login"), contract = r.field("externalRef");
        List<Account> found = accounts.values().stream().filter(a -> matches(a, login, r.field("loginType"))).collect(Collectors.toList());
        if (contract != null && !contract.isEmpty()) found.removeIf(a -> !a.contract.equals(contract));
        if (found.isEmpty()) return sbError(403, "Forbidden", "passwordrecovery_error_1", "No account with this login", r);
        if (found.size() > 1) return sbError(403, "Forbidden", "passwordrecovery_error_2", "The login belongs to several contracts: enter the contract number", r);
        Account a = found.get(0);
        a.password = smsPassword();
        boolean byPhone = !login.contains("@");
        send(byPhone ? a.phone : a.email, "Your new password " + a.password);
        return ok(map("message", "The new password has been sent to " + (byPhone ? a.phone : a.email)));
    }

    private Reply orderTvod(Req r) {
        Account a = accounts.get(r.field("contractCode"));
        if (a == null) return ok(map("error", map("code", "E87", "message", "Contract not found", "type", "ERROR")));
        if (Boolean.parseBoolean(r.field("storePurchase"))) {
            return ok(map("error", map("code", "orderTvod_error_6", "message", "Purchases through the store are not available", "type", "ERROR")));
        }
        Asset v = r.field("assetId") == null ? null : assets.get(r.field("assetId"));
        Map<String, Object> price = v == null ? null : prices(root(v)).stream().filter(p -> p.get("ref").equals(r.field("tsuCode"))).findFirst().orElse(null);
        if (price == null) return ok(map("error", map("code", "orderTvod_error_2", "message", "This asset can't be ordered", "type", "ERROR")));
        if (entitled(a, v)) return ok(map("error", map("code", "orderTvod_error_3", "message", "The asset is already ordered", "type", "ERROR")));
        if (a.balance < (double) price.get("amount")) return ok(map("error", map("code", "orderTvod_error_1", "message", "Not enough money on the contract", "type", "ERROR")));
        a.balance -= (double) price.get("amount");
        a.products.add("TVOD:" + root(v).id);
        return ok(map("data", map("message", "The asset is ordered")));
    }

    private Reply tracking(Req r) {
        String uuid = r.field("deviceUuid", "uuid"), video = r.field("videoId"), event = r.field("eventType");
        Asset v = video == null ? null : assets.get(video);
        if (uuid == null || v == null) return sbError(404, "Not Found", null, "No such video", r);
        Account a = r.account;
        if ("STOP".equals(event)) {
            a.activeStreams.remove(uuid, video); // a player closed after the device started another stream ends only its own
            int position = intOr(r.field("position"), 0);
            if (!v.kind.equals("CHANNEL") && position > 0) a.bookmarks.put(v.id, position);
            return ok(map("interval", 60));
        }
        if (!entitled(a, v)) return sbError(403, "Forbidden", "NO_STREAMS_PURCHASED", "The content is not in the contract's packages", r);
        long others = a.activeStreams.keySet().stream().filter(d -> !d.equals(uuid)).count();
        if (others >= a.maxStreams) {
            return sbError(403, "Forbidden", a.maxStreams >= 4 ? "PURCHASED_STREAMS_EXCEEDED" : "PURCHASABLE_STREAMS_EXCEEDED",
                    "All " + a.maxStreams + " streams of the contract are in use", r);
        }
        a.activeStreams.put(uuid, video);
        return ok(map("interval", 60));
    }

    private Reply search(Req r) {
        Map<String, String> q = r.query;
        String type = text(q.get("type")), contentType = text(q.get("f_metadata.contentType")), text = text(q.get("f_title.titleORtitle.titleBriefORtitle.summaryShortORtitle.summaryLong"));
        String parent = q.get("f_parent.id"), userData = q.get("f_userData"), states = q.get("f_epgEventState");
        if ((userData != null) && r.account == null && !r.pub) return sbError(401, "Unauthorized", null, "Full authentication is required", r);
        List<Asset> hits = new ArrayList<>();
        for (Asset v : assets.values()) {
            boolean kindOk;
            if (type.equals("tv_season")) kindOk = v.kind.equals("TV_SEASON");
            else if (type.equals("tv_series")) kindOk = v.kind.equals("TV_SERIES");
            else if (contentType.equals("epg_event")) kindOk = v.kind.equals("EPG_EVENT");
            else if (contentType.equals("movie")) kindOk = v.kind.equals("MOVIE");
            else kindOk = v.kind.equals("MOVIE") || v.kind.equals("EPISODE") || v.kind.equals("EPG_EVENT");
            if (!kindOk) continue;
            if (parent != null && !parent.equals(v.parent)) continue;
            if ("isNull".equals(q.get("f_parent")) && v.parent != null) continue;
            if (states != null && v.kind.equals("EPG_EVENT")) {
                String s = state(v);
                if (states.startsWith("not(") ? states.contains(s + ")") || states.contains(s + ",") : !Arrays.asList(states.split(",")).contains(s)) continue;
            }
            if (!text.isEmpty() && !(v.title + " " + v.summary).toLowerCase(Locale.ROOT).contains(text)) continue;
            if ("favorites".equals(userData) && (r.account == null || !r.account.favourites.contains(v.id))) continue;
            if ("bookmarks".equals(userData) && (r.account == null || !r.account.bookmarks.containsKey(v.id))) continue;
            hits.add(v);
        }
        if (type.equals("tv_season")) return ok(hits.stream().sorted((x, y) -> x.number - y.number).map(s -> seasonPage(s, r.account, r.pub)).collect(Collectors.toList()));
        if (parent != null) hits.sort((x, y) -> x.number - y.number);
        return ok(page(hits.stream().map(v -> searchItem(v, r.account, r.pub)).collect(Collectors.toList()), q, 20));
    }

    /** A channel or programme as the legacy content API gives it (SerializableItem); a programme's channelId is a number. */
    private Map<String, Object> legacyItem(Asset a) {
        Map<String, Object> item = new LinkedHashMap<>(map("contentId", a.id, "uri", "/xtv-ws-client/api/content/" + a.kind.toLowerCase(Locale.ROOT) + "/" + a.id,
                "title", a.title, "description", a.summary, "contentType", a.kind));
        if (a.kind.equals("CHANNEL")) {
            item.putAll(map("hlsUrl", url + "/stream/" + a.id + "/master.m3u8", "number", a.number, "channelRules", map("catchupTv", a.catchupHours > 0, "restartTvEnabled", a.catchupHours > 0)));
        } else {
            item.putAll(map("channelId", Long.parseLong(a.channel), "startDateTime", a.start, "endDateTime", a.end,
                    "catchupTv", a.catchupHours > 0, "restartTV", a.catchupHours > 0));
            if (a.start < System.currentTimeMillis()) item.put("cuTvUrl", stream(a));
        }
        return item;
    }

    /** A legacy VOD category (VodItem): its children are listed by the list/vod route. */
    private static Map<String, Object> legacyCategory(String id, String title) {
        return map("contentId", id, "uri", "/api/content/item/category/" + id, "title", title, "contentType", "CATEGORY",
                "children", "/xtv-ws-client/api/content/list/vod/" + id);
    }

    /** A movie or an episode as a legacy VOD asset with the account's bookmark; a series or season as a category. */
    private Map<String, Object> legacyVod(Asset v, Account a) {
        if (v.kind.equals("TV_SERIES") || v.kind.equals("TV_SEASON")) return legacyCategory(v.id, v.title);
        return map("contentId", v.id, "uri", "/api/content/item/vod/" + v.id, "title", v.title, "description", v.summary, "contentType", "VOD",
                "vsFile", stream(v), "runtime", v.runtime, "genre", v.genre, "releasedYear", v.year, "price", (int) v.price,
                "resource", map("bookmarkPosition", a == null ? 0 : a.bookmarks.getOrDefault(v.id, 0), "dueDate", 0));
    }

    private List<Map<String, Object>> guide(List<String> channelIds, Req r) {
        long from = parseTime(r.query.get("startTime"), startHour - 12 * HOUR), to = parseTime(r.query.get("endTime"), startHour + 12 * HOUR);
        return kind("EPG_EVENT").stream().filter(e -> channelIds.contains(e.channel) && e.end > from && e.start < to && (!guideUntilNow || e.end <= System.currentTimeMillis()))
                .sorted((x, y) -> Long.compare(x.start, y.start)).map(e -> programme(e, r.account)).collect(Collectors.toList());
    }

    private Map<String, Object> followUp(Req r, boolean subscribe) {
        Account a = r.account;
        JsonObject device = r.json().getAsJsonObject("device");
        String uuid = device != null && device.has("uuid") ? device.get("uuid").getAsString() : "";
        return map("followUp", map("userData", map("userName", a.id, "accountId", a.id, "lastName", a.name, "address", map(), "customerId", (long) a.id,
                        "accountType", "OTT", "hasVOD", true, "hasPromoChannel", false, "parentalControlDefault", a.pin != null, "localizationId", 1,
                        "channelLineupId", 1, "blockedChannels", List.of(), "parentalData", map("tvRating", 0, "tvRatingId", 0, "blockUnrated", false),
                        "totalAttainableBandwidth", 20000, "requiresPin", a.pin != null, "hasPPV", false, "loginRequired", false),
                "localization", map("regionHospitable", true, "currencyCharCode", "UAH", "currencyPrefixed", false, "decimalStyle", ".", "timeStyle", "24"),
                "device", map("deviceId", new ArrayList<>(a.devices.keySet()).indexOf(uuid) + 1, "deviceName", subscribe ? "subscribed" : "followed",
                        "customerId", a.id, "uuid", uuid, "accountId", a.id, "MACAddress", ""),
                "multiscreenData", map("multiscreenFlag", true, "tokenRetryPeriod", "3600"), "serverversion", "stand-in",
                "deviceRecordData", map("timeInterval", 60, "playTime", 0, "counter", 0),
                "analytics", map("host", "127.0.0.1", "port", 0, "maxEvents", 0, "timeout", 0, "key", ""), "servicePackages", map(), "reverseEpg", 0));
    }

    // endregion

    // region helpers

    /** A banner image: a plain placeholder of the given width, one solid colour per asset. */
    private static Reply placeholder(int width, int id) throws IOException {
        BufferedImage image = new BufferedImage(Math.min(width, 1920), Math.max(1, Math.min(width, 1920) * 5 / 16), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id % 7 / 7f, 0.5f, 0.6f);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray(), new LinkedHashMap<>());
    }

    private Reply withSession(Reply reply, Account a) {
        String id = randomToken();
        sessions.put(id, new Session(a, System.currentTimeMillis() + SESSION_LIFETIME));
        reply.headers().put("Set-Cookie", "SESSION=" + id + "; Path=/; HttpOnly");
        return reply;
    }

    private Account find(String login, String type) {
        return accounts.values().stream().filter(a -> matches(a, login, type)).findFirst().orElse(null);
    }

    private static boolean matches(Account a, String login, String type) {
        if (login == null || login.isEmpty()) return false;
        if ("MSISDN".equals(type)) return a.phone.equals(digits(login));
        if ("externalRef".equals(type)) return a.contract.equals(login.trim());
        // "login" is any of them: besides e-mails the app sends recovery phones and the SMS screen's contracts under it
        return a.contract.equals(login.trim()) || a.email.equalsIgnoreCase(login.trim()) || a.phone.equals(digits(login));
    }

    private Account byCustomerRef(String ref) {
        return ref == null ? null : accounts.values().stream().filter(a -> a.customerRef.equals(ref) || String.valueOf(a.id).equals(ref)
                || a.contract.equals(ref)).findFirst().orElse(null);
    }

    private void addChannel(ChannelList l, int channelId) {
        if (!l.channelIds.contains(channelId)) l.channelIds.add(channelId);
    }

    private void send(String to, String message) { sentMessages.add(new String[]{to, message}); }

    /** Keeps the last ten digits of a phone number typed with a country code, brackets or spaces. */
    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private static String text(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String smsPassword() { return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)); }

    private static String randomToken() { return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()); }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return (Map<String, V>) m;
    }

    // endregion
}
