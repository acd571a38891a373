/*
 * Stand-in for the app's server, which can't be had here: a small working replacement that takes
 * the app's calls (JSON posted to /api/<call>, every value a string) and answers
 * {"code":0,"desc":...,"data":...}, or a non-zero code with the refusal in desc. It keeps users,
 * SMS codes, topics, votes, comments, praises, collects and notices in memory, seeds the topics
 * from topics.json beside it and serves files by path (the files/ beside it and uploaded avatars).
 * The SMS gateway is a stand-in too: each code that it "sends" is printed on the log and kept in
 * codes, where tests read it. While tests set down, it drops each request unanswered, as in an
 * outage.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.nutz.json.Json;
import org.nutz.json.JsonFormat;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class VoteServer {

    /** The refusal of a call: its desc goes back to the app. */
    static class Refusal extends RuntimeException {
        Refusal(String desc) {
            super(desc);
        }
    }

    interface Call {
        Object answer(NutMap p, String host);
    }

    private static VoteServer running;

    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<String, String>();

    /** While set, each request is dropped unanswered, as by a server that is down. */
    public volatile boolean down;

    private final Map<String, Call> calls = new HashMap<String, Call>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
    private final List<NutMap> users = new ArrayList<NutMap>();
    private final List<NutMap> topics = new ArrayList<NutMap>();
    private final List<NutMap> votes = new ArrayList<NutMap>();
    private final List<NutMap> comments = new ArrayList<NutMap>();
    private final List<NutMap> collects = new ArrayList<NutMap>();
    private final List<NutMap> notices = new ArrayList<NutMap>();
    private final List<String> praises = new ArrayList<String>();
    private final Random random = new Random();
    private int seq;

    public VoteServer(int port) throws IOException {
        for (Object t : Json.fromJsonAsList(NutMap.class, new String(read("topics.json"), StandardCharsets.UTF_8))) {
            NutMap topic = (NutMap) t;
            topic.put("topicItems", Json.toJson(topic.get("topicItems"), JsonFormat.compact()));
            topics.add(topic);
        }
        accountCalls();
        topicCalls();
        userTopicCalls();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once for this process on the port of the address, e.g. http://127.0.0.1:18080/. */
    public static synchronized VoteServer startFor(String host) throws IOException {
        if (running == null) {
            running = new VoteServer(URI.create(host).getPort());
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        new VoteServer(Integer.parseInt(args[0]));
        System.out.println("vote server on http://127.0.0.1:" + args[0] + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        if (path.startsWith("api/")) {
            body = Json.toJson(answer(path.substring(4), Lang.map(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)),
                    ex.getRequestHeaders().getFirst("Host")), JsonFormat.compact()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = uploads.containsKey(path) ? uploads.get(path) : path.startsWith("files/") && !path.contains("..") ? read(path) : null;
            if (body == null) {
                status = 404;
                body = new byte[0];
            }
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private synchronized NutMap answer(String name, NutMap params, String host) {
        Call call = calls.get(name);
        try {
            if (call == null) {
                throw new Refusal("unknown call " + name);
            }
            Object data = call.answer(params, host);
            return new NutMap("code", 0).setv("desc", "ok").setv("data", data == null ? new NutMap() : data);
        } catch (Refusal r) {
            return new NutMap("code", 1).setv("desc", r.getMessage()).setv("data", null);
        }
    }

    private static byte[] read(String name) {
        try (InputStream in = VoteServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- accounts

    private void accountCalls() {
        calls.put("sms/sendRegCode.do", (p, host) -> {
            if (account(p.getString("phone")) != null) {
                throw new Refusal("该手机号已注册");
            }
            return sendCode(p.getString("phone"));
        });
        calls.put("sms/sendRePwdCode.do", (p, host) -> {
            if (account(p.getString("phone")) == null) {
                throw new Refusal("该手机号未注册");
            }
            return sendCode(p.getString("phone"));
        });
        calls.put("user/reg.do", (p, host) -> {
            String phone = p.getString("userAccount");
            if (account(phone) != null) {
                throw new Refusal("该手机号已注册");
            }
            checkCode(phone, p.getString("code"));
            need(p, "userPassword");
            NutMap user = newUser(phone, null).setv("userPassword", p.getString("userPassword"));
            return userView(user);
        });
        calls.put("user/login.do", (p, host) -> {
            NutMap user = account(p.getString("userAccount"));
            if (user == null || !p.getString("userPassword", "").equals(user.getString("userPassword"))) {
                throw new Refusal("账号或密码错误");
            }
            return userView(user);
        });
        calls.put("user/loginTo3Platform.do", (p, host) -> {
            need(p, "userAccount");
            for (NutMap user : users) {
                if (p.getString("platform").equals(user.getString("platform"))
                        && p.getString("userAccount").equals(user.getString("userAccount"))) {
                    return userView(user);
                }
            }
            String nickName = p.getString("nickName");
            return userView(newUser(p.getString("userAccount"), p.getString("platform"))
                    .setv("nickName", "null".equals(nickName) ? null : nickName));
        });
        calls.put("user/rePwd.do", (p, host) -> {
            NutMap user = account(p.getString("userAccount"));
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
            checkCode(user.getString("userAccount"), p.getString("code"));
            need(p, "userPassword");
            user.put("userPassword", p.getString("userPassword"));
            return null;
        });
        calls.put("user/updateUserInfo.do", (p, host) -> {
            NutMap user = user(p);
            if (p.has("userPassword")) {
                if (!p.getString("oldUserPassword", "").equals(user.getString("userPassword"))) {
                    throw new Refusal("原密码错误");
                }
                need(p, "userPassword");
                user.put("userPassword", p.getString("userPassword"));
            }
            for (String key : new String[]{"nickName", "sex", "age"}) {
                if (p.has(key)) {
                    user.put(key, p.getString(key));
                }
            }
            return userView(user);
        });
        calls.put("user/uploadUserAvatar.do", (p, host) -> {
            NutMap user = user(p);
            byte[] image;
            try {
                image = Base64.getDecoder().decode(p.getString("userAvatar", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                throw new Refusal("头像为空");
            }
            String path = "files/avatar/" + user.getInt("userId") + "-" + (++seq) + ".jpg";
            uploads.put(path, image);
            user.put("userAvatar", path);
            return new NutMap("userAvatar", path);
        });
        calls.put("user/queryUserProfile.do", (p, host) -> {
            NutMap user = user(p);
            return new NutMap("voteNum", of(votes, "userId", user.get("userId")).size())
                    .setv("collectNum", of(collects, "userId", user.get("userId")).size())
                    .setv("newMsgCount", unread(user));
        });
    }

    private NutMap sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(phone);
    }

    private NutMap newUser(String account, String platform) {
        NutMap user = new NutMap("userId", users.size() + 1).setv("userAccount", account).setv("platform", platform);
        users.add(user);
        return user;
    }

    private NutMap account(String phone) {
        for (NutMap user : users) {
            if (user.get("platform") == null && user.getString("userAccount").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user that userId names; refused when there is none. */
    private NutMap user(NutMap p) {
        NutMap user = optUser(p);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    private NutMap optUser(NutMap p) {
        int id = p.getInt("userId", 0);
        return id > 0 && id <= users.size() ? users.get(id - 1) : null;
    }

    private static NutMap userView(NutMap user) {
        NutMap view = new NutMap();
        for (String key : new String[]{"userId", "userAccount", "nickName", "userAvatar"}) {
            view.put(key, user.get(key));
        }
        return view;
    }

    private static void need(NutMap p, String key) {
        if (p.getString(key, "").isEmpty()) {
            throw new Refusal("请输入完整信息");
        }
    }

    // ---- topics, votes, comments, praises and the analysis

    private void topicCalls() {
        calls.put("vote/topicList.do", (p, host) -> {
            List<NutMap> list = new ArrayList<NutMap>();
            for (NutMap topic : topics) {
                if (topic.getInt("topicType") == p.getInt("topicType")) {
                    list.add(topic);
                }
            }
            list.sort((a, b) -> b.getString("topicPubTime").compareTo(a.getString("topicPubTime")));
            return topicViews(page(list, p), p, host);
        });
        calls.put("vote/detailTopic.do", (p, host) -> {
            NutMap view = topicView(topic(p.getInt("topicId")), optUser(p), host);
            view.put("comments", commentViews(page(of(comments, "topicId", view.get("topicId")), new NutMap())));
            return view;
        });
        calls.put("vote/optVote.do", (p, host) -> {
            NutMap user = user(p);
            NutMap topic = topic(p.getInt("topicId"));
            if (vote(user, topic) != null) {
                throw new Refusal("您已经投过票了");
            }
            int optItem = p.getInt("optItem", 0);
            if (optItem < 1 || optItem > items(topic).size()) {
                throw new Refusal("没有这个选项");
            }
            votes.add(new NutMap("userId", user.get("userId")).setv("topicId", topic.get("topicId")).setv("optItem", optItem)
                    .setv("seq", ++seq));
            return null;
        });
        calls.put("vote/listVotesComment.do", (p, host) ->
                commentViews(page(of(comments, "topicId", topic(p.getInt("topicId")).get("topicId")), p)));
        calls.put("vote/addVotesComment.do", (p, host) -> {
            NutMap user = user(p);
            need(p, "commentText");
            comments.add(0, comment(user, p).setv("topicId", topic(p.getInt("topicId")).get("topicId")));
            return null;
        });
        calls.put("vote/addSecondComment.do", (p, host) -> {
            NutMap user = user(p);
            NutMap parent = comment(p.getLong("commentId", 0));
            need(p, "commentText");
            NutMap reply = comment(user, p).setv("parentId", parent.get("commentId"));
            parent.getAs("secondComments", List.class).add(reply);
            notice(parent, name(user) + " 回复了你的评论：" + reply.getString("commentText"));
            return null;
        });
        calls.put("vote/addCommentPraise.do", (p, host) -> {
            NutMap user = optUser(p);
            NutMap comment = comment(p.getLong("commentId", 0));
            if (user != null) {
                String key = user.get("userId") + ":" + comment.get("commentId");
                if (praises.contains(key)) {
                    throw new Refusal("您已经赞过了");
                }
                praises.add(key);
            }
            comment.put("praiseNum", comment.getInt("praiseNum") + 1);
            notice(comment, (user == null ? "有人" : name(user)) + " 赞了你的评论：" + comment.getString("commentText"));
            return null;
        });
        calls.put("vote/dataAnalysis.do", (p, host) -> {
            NutMap topic = topic(p.getInt("topicId"));
            NutMap data = new NutMap("topicId", topic.get("topicId")).setv("analysisType", p.getInt("analysisType"))
                    .setv("topicItems", topic.get("topicItems"));
            if (p.getInt("analysisType") == 2) {
                count(data, topic, "sex", "男", "boyTotalNum", "boyItemProMap");
                count(data, topic, "sex", "女", "girlTotalNum", "girlItemProMap");
            } else if (p.getInt("analysisType") == 3) {
                for (String age : new String[]{"70", "80", "90", "00"}) {
                    count(data, topic, "age", age + "后", "totalNum" + age, "itemProMap" + age);
                }
            } else {
                throw new Refusal("没有这种分析");
            }
            return data;
        });
    }

    /** The votes on the topic by voters whose profile has that value, in total and by option. */
    private void count(NutMap data, NutMap topic, String key, String value, String totalName, String mapName) {
        List<NutMap> counted = new ArrayList<NutMap>();
        for (NutMap vote : of(votes, "topicId", topic.get("topicId"))) {
            if (value.equals(users.get(vote.getInt("userId") - 1).getString(key))) {
                counted.add(vote);
            }
        }
        data.setv(totalName, counted.size()).setv(mapName, byOption(topic, counted));
    }

    /** How many of the votes went to each of the topic's options, every option listed. */
    private static Map<Integer, Integer> byOption(NutMap topic, List<NutMap> topicVotes) {
        Map<Integer, Integer> byOption = new LinkedHashMap<Integer, Integer>();
        for (int i = 1; i <= items(topic).size(); i++) {
            byOption.put(i, 0);
        }
        for (NutMap vote : topicVotes) {
            byOption.put(vote.getInt("optItem"), byOption.get(vote.getInt("optItem")) + 1);
        }
        return byOption;
    }

    private static List<?> items(NutMap topic) {
        return Json.fromJsonAsList(Object.class, topic.getString("topicItems"));
    }

    private NutMap topic(int topicId) {
        for (NutMap topic : topics) {
            if (topic.getInt("topicId") == topicId) {
                return topic;
            }
        }
        throw new Refusal("话题不存在");
    }

    private NutMap vote(NutMap user, NutMap topic) {
        for (NutMap vote : of(votes, "topicId", topic.get("topicId"))) {
            if (vote.get("userId").equals(user.get("userId"))) {
                return vote;
            }
        }
        return null;
    }

    /** The topic as the asking user sees it: counts, its votes by option, collect and vote. */
    private NutMap topicView(NutMap topic, NutMap user, String host) {
        NutMap view = new NutMap(topic);
        String time = topic.getString("topicPubTime");
        view.put("pubTimeStr", time.substring(5));
        if (topic.has("linkUrl")) {
            view.put("linkUrl", "http://" + host + "/" + topic.getString("linkUrl"));
        }
        List<NutMap> topicVotes = of(votes, "topicId", topic.get("topicId"));
        view.put("itemProMap", byOption(topic, topicVotes));
        view.put("voteNum", topicVotes.size());
        view.put("commentNum", of(comments, "topicId", topic.get("topicId")).size());
        if (user != null) {
            view.put("isCollect", collect(user, topic.getInt("topicId")) != null);
            NutMap vote = vote(user, topic);
            view.put("optItem", vote == null ? null : vote.get("optItem"));
        }
        return view;
    }

    private List<NutMap> topicViews(List<NutMap> list, NutMap p, String host) {
        List<NutMap> views = new ArrayList<NutMap>();
        for (NutMap topic : list) {
            views.add(topicView(topic, optUser(p), host));
        }
        return views;
    }

    private NutMap comment(NutMap user, NutMap p) {
        return new NutMap("commentId", (long) ++seq).setv("userId", user.get("userId")).setv("commentText", p.getString("commentText"))
                .setv("praiseNum", 0).setv("pubTimeStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date()))
                .setv("secondComments", new ArrayList<NutMap>());
    }

    /** A comment or a reply by its id. */
    private NutMap comment(long commentId) {
        for (NutMap comment : allComments()) {
            if (comment.getLong("commentId") == commentId) {
                return comment;
            }
        }
        throw new Refusal("评论不存在");
    }

    private List<NutMap> allComments() {
        List<NutMap> all = new ArrayList<NutMap>();
        for (NutMap comment : comments) {
            all.add(comment);
            all.addAll(comment.getList("secondComments", NutMap.class));
        }
        return all;
    }

    private List<NutMap> commentViews(List<NutMap> list) {
        List<NutMap> views = new ArrayList<NutMap>();
        for (NutMap comment : list) {
            NutMap writer = users.get(comment.getInt("userId") - 1);
            NutMap view = new NutMap(comment).setv("nickName", name(writer)).setv("userAvatar", writer.get("userAvatar"));
            if (comment.has("secondComments")) {
                view.put("secondComments", commentViews(comment.getList("secondComments", NutMap.class)));
            }
            views.add(view);
        }
        return views;
    }

    private static String name(NutMap user) {
        return user.getString("nickName", user.getString("userAccount"));
    }

    private void notice(NutMap comment, String text) {
        notices.add(0, new NutMap("userId", comment.get("userId")).setv("noticeText", text).setv("read", false)
                .setv("pubTimeStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date())));
    }

    private int unread(NutMap user) {
        int count = 0;
        for (NutMap notice : of(notices, "userId", user.get("userId"))) {
            count += notice.getBoolean("read") ? 0 : 1;
        }
        return count;
    }

    // ---- collects and the user's own lists

    private void userTopicCalls() {
        calls.put("user/addCollect.do", (p, host) -> {
            NutMap user = user(p);
            NutMap topic = topic(p.getInt("topicId"));
            if (collect(user, topic.getInt("topicId")) != null) {
                throw new Refusal("已经收藏过了");
            }
            collects.add(0, new NutMap("userId", user.get("userId")).setv("topicId", topic.get("topicId")));
            return null;
        });
        calls.put("user/deleteUserCollect.do", (p, host) -> {
            NutMap collect = collect(user(p), p.getInt("topicId"));
            if (collect == null) {
                throw new Refusal("没有收藏这个话题");
            }
            collects.remove(collect);
            return null;
        });
        calls.put("user/myVote.do", (p, host) -> {
            List<NutMap> list = new ArrayList<NutMap>();
            List<NutMap> mine = of(votes, "userId", user(p).get("userId"));
            Collections.reverse(mine);
            for (NutMap vote : mine) {
                list.add(topic(vote.getInt("topicId")));
            }
            return topicViews(page(list, p), p, host);
        });
        calls.put("user/myCollect.do", (p, host) -> {
            List<NutMap> list = new ArrayList<NutMap>();
            for (NutMap collect : of(collects, "userId", user(p).get("userId"))) {
                list.add(topic(collect.getInt("topicId")));
            }
            return topicViews(page(list, p), p, host);
        });
        calls.put("user/myNotice.do", (p, host) -> {
            List<NutMap> list = page(of(notices, "userId", user(p).get("userId")), p);
            List<NutMap> views = new ArrayList<NutMap>();
            for (NutMap notice : list) {
                views.add(new NutMap(notice));
                notice.put("read", true);
            }
            return views;
        });
        calls.put("user/myComment.do", (p, host) -> {
            List<NutMap> mine = of(allComments(), "userId", user(p).get("userId"));
            mine.sort((a, b) -> Long.compare(b.getLong("commentId"), a.getLong("commentId")));
            return commentViews(page(mine, p));
        });
    }

    private NutMap collect(NutMap user, int topicId) {
        for (NutMap collect : of(collects, "userId", user.get("userId"))) {
            if (collect.getInt("topicId") == topicId) {
                return collect;
            }
        }
        return null;
    }

    private static List<NutMap> of(List<NutMap> list, String key, Object value) {
        List<NutMap> found = new ArrayList<NutMap>();
        for (NutMap item : list) {
            if (value.equals(item.get(key))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The page that page and pagesize name, 1 and 10 when they are not given. */
    private static List<NutMap> page(List<NutMap> list, NutMap p) {
        int size = p.getInt("pagesize", 10);
        int from = Math.max(0, (p.getInt("page", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<NutMap>() : new ArrayList<NutMap>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
