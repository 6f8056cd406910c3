package stub.server;

import static stub.server.Server.bean;
import static stub.server.Server.get;

import com.android.ordermeal.bean.checkversion.CheckVersionReqBean;
import com.android.ordermeal.bean.checkversion.CheckVersionResBean;
import com.android.ordermeal.bean.contactus.ContactusReqBean;
import com.android.ordermeal.bean.contactus.ContactusResBean;
import com.android.ordermeal.bean.qrcode.QRCodeResBean;
import com.android.ordermeal.bean.updatepassword.UpdatePassWordResBean;
import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AnswerProgressBean;
import com.bean.BaseRequestBean;
import com.bean.AnswerProgressResBean;
import com.bean.CmeternalfileInfoBean;
import com.bean.CmeternalfileResBean;
import com.bean.Cmlntegralinfobean;
import com.bean.FriendMatchingInfoBean;
import com.bean.IntegralResBean;
import com.bean.InviteCodeResBean;
import com.bean.MatchDegreeReqBean;
import com.bean.MatchDegreeResBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.bean.UserInfoUpdateReqBean;
import com.bean.Userbean;
import com.bean.VersionInfoBean;
import com.bean.VersionInfoResBean;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.AnswerPercentInfoBean;
import com.oblaria.bean.AnswerPercentListInfoBean;
import com.oblaria.bean.CarouseldiagramBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.oblaria.bean.ChallengeAnswer;
import com.oblaria.bean.ChallengeQuestionItemBean;
import com.oblaria.bean.ChallengeQuestionSetBean;
import com.oblaria.bean.CmanswerEntity;
import com.oblaria.bean.CmfeedbackEntity;
import com.oblaria.bean.CmquestionEntity;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.GlabelResBean;
import com.oblaria.bean.NotificationPacket;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.oblaria.bean.QuestionRecordBean;
import com.oblaria.bean.QuestionRecordListBean;
import com.oblaria.bean.QuestionResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.ScoreBean;
import com.oblaria.bean.ScoreResBean;
import com.oblaria.bean.TagsReqBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserQuestionReqBean;
import com.oblaria.bean.UserReqBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Logic and data of the server replacement (see Server), all in memory: users and passwords,
 * follows, blacklist, the question bank (stubs/questions.txt, rounds of ROUND questions), answers
 * and answer shares, labels, matching degrees, challenges, points and rankings, photos and
 * portraits, feedback, versions, carousel. Every reply is computed from the requests seen.
 */
class Api {
    static final int ROUND = 5;
    /** Points per action type: the app's rtype values 1, 2, 5, and the server's own actions. */
    static final String[][] ACTIONS = {{"1", "每日登录", "5"}, {"2", "连续五天登录", "20"}, {"5", "分享", "10"},
            {"answer", "答完一组题", "10"}, {"invite", "邀请好友注册", "20"}};
    static final ConcurrentSkipListMap<Integer, String> VERSIONS = new ConcurrentSkipListMap<>(Map.of(1, "/apk/horizon-1.apk"));
    static final Map<String, String> SENT = new ConcurrentHashMap<>();
    private static final String[] KINDS = {"", "程度题", "是非题", "图片题", "四选一", "五选一"};

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static class Upload {
        String name;
        byte[] bytes;
    }

    static class User {
        String id, name, password, realName, birthday, sex = "0", note = "", path, sharecode;
        int score;
        final Set<String> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), rounds = new HashSet<>();
        final Map<String, String> answers = new HashMap<>();
        final Map<String, Boolean> labels = new LinkedHashMap<>();
        final Map<String, Map<String, Integer>> ranks = new HashMap<>();
    }

    static class Question {
        String number, qtid, content;
        final List<String[]> options = new ArrayList<>();
    }

    static class Challenge {
        String id, from, to, degree;
        List<Question> questions;
        Map<String, String> fromAns, toAns;
    }

    static class Photo {
        String id, user, path;
        long date;
    }

    private final List<Question> bank = load();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Challenge> challenges = new LinkedHashMap<>();
    private final List<Photo> photos = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int seq;

    byte[] file(String path) {
        return files.get(path);
    }

    Object call(String path, Map<String, String> q, String json, Upload up, String base) {
        String[] p = path.split("/");
        String key = p.length > 2 ? p[1] + "/" + p[2] : p.length > 1 ? p[1] : "";
        switch (key) {
            case "restlogin/identifycode": return identifycode(in(json, UserReqBean.class));
            case "restlogin/ForgetPassword": return forgetPassword(in(json, UserReqBean.class));
            case "registerController.do": return register(q, up);
            case "user/update": return update(in(json, UserInfoUpdateReqBean.class));
            case "user/getUserInfo": return ok(UserInfoResBean.class, "userInfo", info(user(p.length > 3 ? p[3] : null), true));
            case "user/getUserInfo2": return userInfo2(in(json, UserReqBean.class));
            case "user/recommendFriends": return recommend(me(json));
            case "user/getAttention": return list(me(json), me(json).follows, null);
            case "user/getAttentioned": {
                User me = me(json);
                return list(me, names(u -> u.follows.contains(me.name)), null);
            }
            case "user/getblacklist": return list(me(json), me(json).blocks, null);
            case "user/addAttention": return follow(in(json, UserAddAttentionBean.class));
            case "user/addblacklist": return block(in(json, UserAddAttentionBean.class));
            case "user/changeblacktoAttention": return unblock(in(json, UserAddAttentionBean.class));
            case "user/getShareInviteCode": return ok(InviteCodeResBean.class, "sharecode", me(json).sharecode);
            case "user/getMyFrendsMatching": return friendMatching(in(json, FriendMatchingInfoBean.class));
            case "user/getChallenge": return challengeList(me(json), true);
            case "user/getChallenged": return challengeList(me(json), false);
            case "user/getChallengeResult": return challengeResults(me(json));
            case "question/getQuestionList": return questions(me(json), s(in(json, UserReqBean.class), "fusername"));
            case "question/answer": return answer(in(json, QuesAnswerResBean.class));
            case "question/answerProgress": return progress(me(json));
            case "question/getMyGlabel": return myLabels(user(s(in(json, Userbean.class), "username")));
            case "question/updateLabels": return updateLabels(in(json, TagsReqBean.class));
            case "question/getChallengedQuestionList2": return challengeQuestions(in(json, UserReqBean.class));
            case "question/getChallengeDetail": return challengeDetail(in(json, UserQuestionReqBean.class));
            case "lntegral/getMyIntegral": return integral(user(s(in(json, Cmlntegralinfobean.class), "username")));
            case "lntegral/setIntegralAction": return action(in(json, Cmlntegralinfobean.class));
            case "lntegral/getMyScoreOrder": return ranking(me(json), "mine");
            case "lntegral/getScoreOrder": return ranking(me(json), "all");
            case "photoController/getUserPhone": return photos(me(json), p.length > 3 ? p[3] : "", p.length > 4 ? p[4] : "");
            case "photoController/delUserPhone": return deletePhoto(s(in(json, PhoneInfoBean.class), "id"));
            case "photoController.do": return addPhoto(user(q.get("username")), up);
            case "fileController.do":
                user(q.get("username"));
                return ok(CmeternalfileResBean.class, "cmeternalfile", bean(CmeternalfileInfoBean.class, "path", store(up)));
            case "feedback/save": return feedback(in(json, CmfeedbackEntity.class));
            case "version/getVersionInfo": return versions(base);
            case "carouseldiagram/infos": return carousel(p.length > 3 ? p[3] : "", base);
            case "other/getmatchingDegree": return matchingDegree(in(json, MatchDegreeReqBean.class));
            case "business": return business(json, base);
            default: throw new Fail("接口不存在");
        }
    }

    // ---- accounts

    private Object identifycode(UserReqBean r) {
        String name = need(s(r, "username"), "请输入手机号");
        if (users.containsKey(name)) {
            throw new Fail("该手机号已注册");
        }
        String invite = s(r, "inviteeCode");
        if (invite != null && !invite.isEmpty() && inviter(invite) == null) {
            throw new Fail("邀请码不存在");
        }
        String session = s(r, "sessionId");
        return ok(ResponseBean.class, "identifycode", digits(6), "username", name,
                "sessionid", session == null || session.isEmpty() ? Long.toHexString(random.nextLong()) : session);
    }

    private Object register(Map<String, String> q, Upload up) {
        String name = need(q.get("username"), "注册信息不完整"), pw = need(q.get("password"), "注册信息不完整");
        User u = users.get(name);
        if (u != null && !u.password.equals(pw)) {
            throw new Fail("该手机号已注册");
        }
        String realName = q.get("realName"), birthday = birthday(q.get("birthday")), invite = q.get("inviteeCode");
        User by = invite == null || invite.isEmpty() ? null : inviter(invite);
        if (u == null) {
            need(realName, "请输入姓名");
            if (pw.length() < 6) {
                throw new Fail("密码至少需要6位");
            }
            if (invite != null && !invite.isEmpty() && by == null) {
                throw new Fail("邀请码不存在");
            }
        }
        String path = store(up);
        boolean fresh = u == null;
        if (fresh) {
            u = new User();
            u.id = String.valueOf(++seq);
            u.name = name;
            u.password = pw;
            do {
                u.sharecode = digits(6);
            } while (inviter(u.sharecode) != null);
            users.put(name, u);
            if (by != null) {
                points(by, "invite");
            }
            chat(() -> Chat.register(name, pw));
        }
        if (realName != null && !realName.isEmpty()) {
            u.realName = realName;
        }
        if (birthday != null) {
            u.birthday = birthday;
        } else if (fresh) {
            u.birthday = String.valueOf(System.currentTimeMillis()); // skipped at sign-up: the app reads one always
        }
        if ("1".equals(q.get("sex")) || "0".equals(q.get("sex"))) {
            u.sex = q.get("sex");
        }
        u.path = path;
        return ok(RegisterInfoResBean.class, "retMessage", fresh ? "注册成功" : "修改成功");
    }

    private Object forgetPassword(UserReqBean r) {
        User u = users.get(need(s(r, "username"), "请输入手机号"));
        if (u == null) {
            throw new Fail("该手机号还没有注册");
        }
        String pw = digits(6);
        u.password = pw;
        SENT.put(u.name, pw);
        chat(() -> Chat.changePassword(u.name, pw));
        return ok(ResponseBean.class, "retMessage", "新密码已发送到您的手机");
    }

    private Object update(UserInfoUpdateReqBean r) {
        String id = s(r, "id"), value = s(r, "value");
        User u = users.values().stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail("用户不存在"));
        switch (String.valueOf(s(r, "propertyname"))) {
            case "password":
                if (value == null || value.length() < 6) {
                    throw new Fail("密码至少需要6位");
                }
                u.password = value;
                chat(() -> Chat.changePassword(u.name, value));
                break;
            case "birthday":
                u.birthday = need(birthday(value), "请选择生日");
                break;
            case "realName": case "realname":
                u.realName = need(value, "姓名不能为空");
                break;
            case "note":
                u.note = value == null ? "" : value;
                break;
            case "sex":
                if (!"0".equals(value) && !"1".equals(value)) {
                    throw new Fail("性别不正确");
                }
                u.sex = value;
                break;
            default:
                throw new Fail("不能修改这一项");
        }
        UserInfoBean b = info(u, true);
        b.setRetCode(200);
        b.setRetMessage("修改成功");
        return b;
    }

    private Object userInfo2(UserReqBean r) {
        User me = user(s(r, "username")), f = user(s(r, "fusername"));
        return ok(UserInfoResBean.class, "userInfo", f.blocks.contains(me.name) ? null : info(f, false));
    }

    private UserInfoBean info(User u, boolean own) {
        return bean(UserInfoBean.class, "id", u.id, "userName", u.name, "password", own ? u.password : null,
                "realName", u.realName, "birthday", u.birthday, "sex", u.sex, "note", u.note, "path", u.path);
    }

    // ---- follows, blacklist, matching

    private Object recommend(User me) {
        List<User> l = users.values().stream().filter(u -> u != me && !me.follows.contains(u.name)
                && !me.blocks.contains(u.name) && !u.blocks.contains(me.name))
                .sorted(Comparator.comparingInt(u -> -Integer.parseInt(degree(me.answers, u.answers))))
                .collect(Collectors.toList());
        return list(me, l.stream().map(u -> u.name).collect(Collectors.toList()), null);
    }

    private Object follow(UserAddAttentionBean r) {
        User me = user(s(r, "username")), f = user(s(r, "fusername"));
        if (me == f) {
            throw new Fail("不能关注自己");
        }
        if (f.blocks.contains(me.name)) {
            throw new Fail("对方已将你拉黑，无法关注");
        }
        if (!me.follows.add(f.name)) {
            return ok(ResponseBean.class, "retMessage", "你已经关注过TA了");
        }
        me.blocks.remove(f.name);
        notify(f, "follow", me, "关注了你");
        return ok(ResponseBean.class, "retMessage", "关注成功");
    }

    private Object block(UserAddAttentionBean r) {
        User me = user(s(r, "username")), f = user(s(r, "fusername"));
        if (me == f) {
            throw new Fail("不能拉黑自己");
        }
        me.blocks.add(f.name);
        me.follows.remove(f.name);
        return ok(ResponseBean.class, "retMessage", "已经拉黑该用户");
    }

    private Object unblock(UserAddAttentionBean r) {
        User me = user(s(r, "username")), f = user(s(r, "fusername"));
        if (!me.blocks.remove(f.name)) {
            throw new Fail("该用户不在黑名单中");
        }
        me.follows.add(f.name);
        return ok(ResponseBean.class, "retMessage", "已移出黑名单并关注");
    }

    private Object friendMatching(FriendMatchingInfoBean r) {
        User me = user(s(r, "username"));
        return list(me, List.of(user(s(r, "fuserName")).name), null);
    }

    private Object matchingDegree(MatchDegreeReqBean r) {
        User me = user(s(r, "username")), f = user(s(r, "fUserName"));
        return ok(MatchDegreeResBean.class, "matchingDegree", degree(me.answers, f.answers));
    }

    /** Users as list rows seen by viewer: answerPercent is their matching degree. */
    private Object list(User viewer, Collection<String> names, List<String> states) {
        List<UserAttentionInfoBean> l = new ArrayList<>();
        int i = 0;
        for (String name : names) {
            User u = users.get(name);
            l.add(bean(UserAttentionInfoBean.class, "fusername", name, "realname", u == null ? name : u.realName,
                    "note", u == null ? "" : u.note, "path", u == null ? null : u.path,
                    "answerPercent", u == null ? "0" : degree(viewer.answers, u.answers),
                    "state", states == null ? null : states.get(i++)));
        }
        return ok(UserAttentionResBean.class, "fuserList", l);
    }

    private List<String> names(java.util.function.Predicate<User> p) {
        return users.values().stream().filter(p).map(u -> u.name).collect(Collectors.toList());
    }

    /**
     * Matching degree 0..100 over the questions both answered: same option 1, else 0; on a scale
     * question (kind 1) 1 minus the distance over the scale's length.
     */
    private String degree(Map<String, String> a, Map<String, String> b) {
        double sum = 0;
        int n = 0;
        for (Question q : bank) {
            String x = a.get(q.number), y = b.get(q.number);
            if (x != null && y != null) {
                n++;
                sum += "1".equals(q.qtid) ? 1 - Math.abs(Integer.parseInt(x) - Integer.parseInt(y)) / (q.options.size() - 1.0)
                        : x.equals(y) ? 1 : 0;
            }
        }
        return String.valueOf(n == 0 ? 0 : Math.round(sum * 100 / n));
    }

    private void notify(User to, String type, User from, String msg) {
        String json = JsonUtils.toJson(bean(NotificationPacket.class, "type", type, "iconPath", from.path,
                "userName", from.realName, "message", msg, "matchingdegree", degree(from.answers, to.answers)));
        chat(() -> Chat.notify(to.name, json));
    }

    // ---- questions, answers, labels

    /**
     * The next round me has not answered. A friend quiz (friend given) gets a round even when all are
     * answered: the one after the rounds of the challenges me has sent that friend, the same on each
     * request until the next challenge is sent.
     */
    private Object questions(User me, String friend) {
        int rounds = (bank.size() + ROUND - 1) / ROUND;
        String gid = null;
        for (int g = 1; g <= rounds && gid == null; g++) {
            gid = me.rounds.contains(String.valueOf(g)) ? null : String.valueOf(g);
        }
        if (gid == null && friend != null && !friend.isEmpty()) {
            long sent = challenges.values().stream().filter(c -> c.from.equals(me.name) && c.to.equals(friend)).count();
            gid = String.valueOf(1 + sent % rounds);
        }
        return gid == null ? ok(QuestionResBean.class, "quesList", new ArrayList<>())
                : ok(QuestionResBean.class, "groupid", gid, "quesList", beans(round(gid)));
    }

    private List<Question> round(String gid) {
        int g = gid != null && gid.matches("\\d{1,4}") ? Integer.parseInt(gid) : 0;
        if (g < 1 || (g - 1) * ROUND >= bank.size()) {
            throw new Fail("题组不存在");
        }
        return bank.subList((g - 1) * ROUND, Math.min(g * ROUND, bank.size()));
    }

    private Object answer(QuesAnswerResBean r) {
        User me = user(s(r, "username"));
        String gid = need(s(r, "groupid"), "题组不存在");
        Challenge c = challenges.get(gid);
        List<Question> qs = c != null ? c.questions : round(gid);
        if (c != null && (!c.to.equals(me.name) || c.toAns != null)) {
            throw new Fail("这个挑战不存在或已经完成");
        }
        String friend = c == null ? s(r, "fusername") : null;
        User f = friend == null ? null : users.get(friend);
        if (me.name.equals(friend)) {
            throw new Fail("不能挑战自己");
        }
        if (f != null && f.blocks.contains(me.name)) {
            throw new Fail("对方已将你拉黑");
        }
        List<CmanswerEntity> qb = get(r, "qb");
        if (qb == null || qb.size() != qs.size()) {
            throw new Fail("答案不完整");
        }
        Map<String, String> mine = new LinkedHashMap<>();
        for (int i = 0; i < qs.size(); i++) {
            Question q = qs.get(i);
            String o = s(qb.get(i), "answer");
            if (!q.number.equals(s(qb.get(i), "number")) || o == null || !o.matches("\\d")
                    || Integer.parseInt(o) < 1 || Integer.parseInt(o) > q.options.size()) {
                throw new Fail("答案无效");
            }
            mine.put(q.number, o);
        }
        me.answers.putAll(mine);
        points(me, "answer");
        List<AnswerPercentListInfoBean> ap = new ArrayList<>();
        Set<String> labels = new LinkedHashSet<>();
        double conformity = 0;
        for (Question q : qs) {
            int[] count = new int[q.options.size()];
            int total = 0;
            for (User u : users.values()) {
                String o = u.answers.get(q.number);
                if (o != null) {
                    count[Integer.parseInt(o) - 1]++;
                    total++;
                }
            }
            List<AnswerPercentInfoBean> shares = new ArrayList<>();
            for (int j = 0; j < count.length; j++) {
                shares.add(bean(AnswerPercentInfoBean.class, "answer", String.valueOf(j + 1),
                        "answerPercent", String.valueOf(Math.round(count[j] * 10000.0 / total) / 10000.0)));
            }
            ap.add(bean(AnswerPercentListInfoBean.class, "answerPercentList", shares));
            int chosen = Integer.parseInt(mine.get(q.number));
            // how far the chosen option's share is from an even spread: -1 (nobody else) .. 1 (everyone)
            double p = count[chosen - 1] / (double) total, even = 1.0 / count.length;
            conformity += p >= even ? (p - even) / (1 - even) : (p - even) / even;
            labels.add(q.options.get(chosen - 1)[1]);
            me.labels.putIfAbsent(q.options.get(chosen - 1)[1], false);
        }
        String index;
        if (c != null) {
            c.toAns = mine;
            c.degree = degree(c.fromAns, mine);
            index = c.degree;
        } else {
            me.rounds.add(gid);
            index = String.valueOf(Math.round(conformity * 100 / qs.size()));
            if (friend != null && !friend.isEmpty()) {
                Challenge n = new Challenge();
                n.id = "c" + (++seq);
                n.from = me.name;
                n.to = friend;
                n.questions = qs;
                n.fromAns = mine;
                challenges.put(n.id, n);
                if (f != null) {
                    notify(f, "challenge", me, "向你发起了挑战");
                }
            }
        }
        return ok(AnswerMathResBean.class, "glabelList", labelBeans(me, labels), "apList", ap, "conformityIndex", index);
    }

    private Object progress(User me) {
        List<AnswerProgressBean> l = new ArrayList<>();
        for (int k = 1; k < KINDS.length; k++) {
            String kind = String.valueOf(k);
            long all = bank.stream().filter(q -> q.qtid.equals(kind)).count();
            long done = bank.stream().filter(q -> q.qtid.equals(kind) && me.answers.containsKey(q.number)).count();
            l.add(bean(AnswerProgressBean.class, "pqtidname", KINDS[k],
                    "pqtidAnswerProgress", String.valueOf(all == 0 ? 0 : Math.round(done * 100.0 / all) / 100.0)));
        }
        return ok(AnswerProgressResBean.class, "answerProgress", me.answers.size() + "/" + bank.size(), "listQusScatter", l);
    }

    private Object myLabels(User u) {
        return ok(GlabelResBean.class, "glabelList", labelBeans(u, u.labels.keySet().stream()
                .filter(u.labels::get).collect(Collectors.toList())));
    }

    private Object updateLabels(TagsReqBean r) {
        User me = user(s(r, "username"));
        List<GlabelInfoBean> l = get(r, "glabelList");
        for (GlabelInfoBean g : l == null ? new ArrayList<GlabelInfoBean>() : l) {
            if (!me.labels.containsKey(s(g, "label"))) {
                throw new Fail("标签不存在");
            }
        }
        for (GlabelInfoBean g : l == null ? new ArrayList<GlabelInfoBean>() : l) {
            me.labels.put(s(g, "label"), "1".equals(s(g, "optlid")));
        }
        return ok(ResponseBean.class, "retMessage", "标签已保存");
    }

    private List<GlabelInfoBean> labelBeans(User u, Collection<String> labels) {
        return labels.stream().map(l -> bean(GlabelInfoBean.class, "label", l, "optlid", u.labels.get(l) ? "1" : "0"))
                .collect(Collectors.toList());
    }

    private List<QuesCmquestionBean> beans(List<Question> qs) {
        return qs.stream().map(q -> bean(QuesCmquestionBean.class, "cmquestion", bean(CmquestionEntity.class,
                "number", q.number, "content", q.content, "qtid", q.qtid), "questionoptionList", options(q)))
                .collect(Collectors.toList());
    }

    private List<QuesCmquestionoptionBean> options(Question q) {
        List<QuesCmquestionoptionBean> l = new ArrayList<>();
        for (int i = 0; i < q.options.size(); i++) {
            String order = String.valueOf(i + 1);
            l.add(bean(QuesCmquestionoptionBean.class, "number", q.number, "order", order, "olabel", q.options.get(i)[1],
                    "answer", q.options.get(i)[0],
                    "answerpicpath", "3".equals(q.qtid) ? "/qpic/" + q.number + "_" + order + ".png" : null));
        }
        return l;
    }

    // ---- challenges: the questions of the challenger's round plus the challenger's answers

    private Object challengeList(User me, boolean received) {
        List<String> names = new ArrayList<>(), states = new ArrayList<>();
        for (Challenge c : challenges.values()) {
            if (c.toAns == null && (received ? c.to : c.from).equals(me.name)) {
                names.add(received ? c.from : c.to);
                states.add(c.id);
            }
        }
        return list(me, names, states);
    }

    private Object challengeResults(User me) {
        List<QuestionRecordBean> l = new ArrayList<>();
        for (Challenge c : challenges.values()) {
            if (c.toAns != null && (c.from.equals(me.name) || c.to.equals(me.name))) {
                User o = user(c.from.equals(me.name) ? c.to : c.from);
                l.add(0, bean(QuestionRecordBean.class, "groupid", c.id, "path", o.path, "realname", o.realName,
                        "matchingdegree", c.degree));
            }
        }
        return ok(QuestionRecordListBean.class, "challengeresult", l);
    }

    private Object challengeQuestions(UserReqBean r) {
        User me = user(s(r, "username"));
        Challenge c = challenges.get(String.valueOf(s(r, "challengeid")));
        if (c == null || !c.to.equals(me.name)) {
            throw new Fail("这个挑战不存在");
        }
        if (c.toAns != null) {
            throw new Fail("这个挑战已经完成了");
        }
        List<ChallengeAnswer> answers = new ArrayList<>();
        for (Map.Entry<String, String> e : c.fromAns.entrySet()) {
            answers.add(bean(ChallengeAnswer.class, "number", e.getKey(), "answer", e.getValue()));
        }
        return ok(QuestionResBean.class, "groupid", c.id, "quesList", beans(c.questions), "challengeAnswer", answers);
    }

    private Object challengeDetail(UserQuestionReqBean r) {
        User me = user(s(r, "username"));
        Challenge c = challenges.get(String.valueOf(s(r, "groupid")));
        if (c == null || !(c.from.equals(me.name) || c.to.equals(me.name))) {
            throw new Fail("这个挑战不存在");
        }
        if (c.toAns == null) {
            throw new Fail("对方还没有完成挑战");
        }
        Map<String, String> mine = c.from.equals(me.name) ? c.fromAns : c.toAns, theirs = mine == c.fromAns ? c.toAns : c.fromAns;
        return ok(ChallengeQuestionSetBean.class, "challengedetail", c.questions.stream().map(q -> bean(
                ChallengeQuestionItemBean.class, "content", q.content, "qtid", q.qtid, "optionList", options(q),
                "myanswer", mine.get(q.number), "friendanswer", theirs.get(q.number))).collect(Collectors.toList()));
    }

    // ---- points and rankings

    private void points(User u, String type) {
        for (String[] a : ACTIONS) {
            if (a[0].equals(type)) {
                u.score += Integer.parseInt(a[2]);
            }
        }
    }

    private Object integral(User u) {
        return ok(IntegralResBean.class, "Integral", String.valueOf(u.score));
    }

    private Object action(Cmlntegralinfobean r) {
        User me = user(s(r, "username"));
        String type = String.valueOf(s(r, "rtype"));
        if (!type.matches("\\d+") || List.of(ACTIONS).stream().noneMatch(a -> a[0].equals(type))) {
            throw new Fail("未知的积分类型");
        }
        points(me, type);
        return integral(me);
    }

    /**
     * The ranking of all users ("all") or of the viewer and those they follow ("mine"); each row's
     * billboardstate compares its rank with the one in the viewer's previous ranking of that kind:
     * 0 same (or new), 1 up, 2 down.
     */
    private Object ranking(User viewer, String kind) {
        List<User> l = users.values().stream().filter(u -> kind.equals("all") || u == viewer || viewer.follows.contains(u.name))
                .sorted(Comparator.comparingInt((User u) -> -u.score).thenComparing(u -> u.name)).collect(Collectors.toList());
        Map<String, Integer> before = viewer.ranks.getOrDefault(kind, Map.of()), now = new HashMap<>();
        List<ScoreBean> rows = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            User u = l.get(i);
            Integer was = before.get(u.name);
            now.put(u.name, i + 1);
            rows.add(bean(ScoreBean.class, "username", u.name, "num", String.valueOf(i + 1), "score", String.valueOf(u.score),
                    "path", u.path, "realname", u.realName,
                    "billboardstate", was == null || was == i + 1 ? "0" : was > i + 1 ? "1" : "2"));
        }
        viewer.ranks.put(kind, now);
        return ok(ScoreResBean.class, "scorelist", rows);
    }

    // ---- photos, files, feedback, versions, carousel

    /** state 0: the newest photos; 1: those after the given day; 2: those before it. */
    private Object photos(User u, String state, String date) {
        if (!state.matches("[012]")) {
            throw new Fail("参数不正确");
        }
        long day = 0;
        if (!state.equals("0")) {
            try {
                day = new SimpleDateFormat("yyyy-M-d").parse(date).getTime();
            } catch (ParseException e) {
                throw new Fail("日期格式不正确");
            }
        }
        long from = day;
        List<PhoneInfoBean> l = photos.stream().filter(p -> p.user.equals(u.name)
                && (state.equals("0") || (state.equals("1") ? p.date >= from + 86400000L : p.date < from)))
                .sorted(Comparator.comparingLong((Photo p) -> -p.date).thenComparing(p -> -Integer.parseInt(p.id))).limit(30)
                .map(p -> bean(PhoneInfoBean.class, "id", p.id, "path", p.path, "createdate", String.valueOf(p.date)))
                .collect(Collectors.toList());
        return ok(PhoneInfoResBean.class, "phoneList", l);
    }

    private Object addPhoto(User u, Upload up) {
        Photo p = new Photo();
        p.path = store(up);
        p.id = String.valueOf(++seq);
        p.user = u.name;
        p.date = System.currentTimeMillis();
        photos.add(p);
        return ok(RegisterInfoResBean.class, "retMessage", "上传成功");
    }

    void agePhotos(String user, long ms) {
        photos.stream().filter(p -> p.user.equals(user)).forEach(p -> p.date -= ms);
    }

    private Object deletePhoto(String id) {
        Photo p = photos.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail("照片不存在"));
        photos.remove(p);
        files.remove(p.path);
        return ok(ResponseBean.class, "retMessage", "删除成功");
    }

    /** Keeps an uploaded file; its path, relative to the server, is what replies carry. */
    private String store(Upload up) {
        if (up == null || up.bytes == null || up.bytes.length == 0) {
            throw new Fail("没有收到图片");
        }
        String ext = up.name != null && up.name.matches(".*\\.[A-Za-z0-9]{1,5}") ? up.name.substring(up.name.lastIndexOf('.')) : ".jpg";
        String path = "/files/" + (++seq) + ext;
        files.put(path, up.bytes);
        return path;
    }

    private Object feedback(CmfeedbackEntity r) {
        User me = user(s(r, "username"));
        feedback.add(new String[] {me.name, need(s(r, "content"), "反馈内容不能为空")});
        return ok(ResponseBean.class, "retMessage", "反馈成功");
    }

    /** The ordering screens' requests, one path told apart by businessCode. */
    private Object business(String json, String base) {
        BaseRequestBean r = in(json, BaseRequestBean.class);
        switch (String.valueOf(r.getBusinessCode())) {
            case "16":
                ContactusReqBean c = in(json, ContactusReqBean.class);
                feedback.add(new String[] {need(r.getUserName(), "姓名不能为空"),
                        s(c, "title") + ": " + need(s(c, "context"), "反馈内容不能为空")});
                return ok(ContactusResBean.class, "retMessage", "反馈成功");
            case "1000":
                User u = users.get(need(r.getUserName(), "用户名不能为空"));
                if (u == null) {
                    throw new Fail("该用户还没有注册");
                }
                SENT.put(u.name, u.password);
                return ok(UpdatePassWordResBean.class, "retMessage", "密码已发送到您的邮箱");
            case "6":
                User me = user(r.getUserName());
                return ok(com.android.ordermeal.bean.userinfo.UserInfoResBean.class, "userReallName", me.realName,
                        "userTelephone", me.name);
            case "28": // the QR code to share: the download of the newest version
                return ok(QRCodeResBean.class, "qrUrl", base + "/qr.png?text="
                        + URLEncoder.encode(url(base, VERSIONS.lastEntry().getValue()), StandardCharsets.UTF_8));
            case "18":
                String mine = String.valueOf(s(in(json, CheckVersionReqBean.class), "versionCode"));
                Map.Entry<Integer, String> last = VERSIONS.lastEntry();
                boolean newer = last.getKey() > (mine.matches("\\d{1,9}") ? Integer.parseInt(mine) : 0);
                return ok(CheckVersionResBean.class, "versionCode", String.valueOf(last.getKey()), "mustUpdate", newer ? "2" : "3",
                        "versionContext", newer ? "发现新版本" + last.getKey() : "已经是最新版本",
                        "downloadUrl", newer ? url(base, last.getValue()) : null);
            default:
                throw new Fail("接口不存在");
        }
    }

    private Object versions(String base) {
        return ok(VersionInfoResBean.class, "cmversionList", VERSIONS.descendingMap().entrySet().stream()
                .map(e -> bean(VersionInfoBean.class, "code", String.valueOf(e.getKey()),
                        "path", url(base, e.getValue())))
                .collect(Collectors.toList()));
    }

    /** A path of this server as a whole address; an address elsewhere as it is. */
    private static String url(String base, String path) {
        return path.startsWith("/") ? base + path : path;
    }

    /** The leaderboard's carousel (position A1002): points rules, the top three, the bank. */
    private Object carousel(String position, String base) {
        if (!position.equals("A1002")) {
            throw new Fail("没有这个广告位");
        }
        StringBuilder rules = new StringBuilder("<h3>积分规则</h3>");
        for (String[] a : ACTIONS) {
            rules.append("<p>").append(a[1]).append(" +").append(a[2]).append("</p>");
        }
        StringBuilder top = new StringBuilder("<h3>积分榜前三名</h3>");
        users.values().stream().sorted(Comparator.comparingInt((User u) -> -u.score)).limit(3)
                .forEach(u -> top.append("<p>").append(u.realName).append(" ").append(u.score).append("分</p>"));
        long answers = users.values().stream().mapToLong(u -> u.answers.size()).sum();
        String bank = "<h3>题库</h3><p>共" + this.bank.size() + "道题，" + users.size() + "位用户已经回答了" + answers + "次</p>";
        String[][] items = {{"积分规则", rules.toString()}, {"积分榜", top.toString()}, {"题库", bank}};
        List<CarouseldiagramBean> l = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            l.add(bean(CarouseldiagramBean.class, "image", base + "/pic/carousel" + i + ".png", "title", items[i][0],
                    "remark", items[i][1]));
        }
        return ok(CarouseldiagramListBean.class, "carouseldiagramList", l);
    }

    // ---- helpers

    private static <T> T in(String json, Class<T> c) {
        T r = Server.IN.fromJson(json, c);
        return r != null ? r : bean(c);
    }

    private User me(String json) {
        return user(s(in(json, UserReqBean.class), "username"));
    }

    private User user(String name) {
        User u = name == null ? null : users.get(name);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private User inviter(String code) {
        return users.values().stream().filter(u -> code.equals(u.sharecode)).findFirst().orElse(null);
    }

    private static String s(Object bean, String field) {
        return get(bean, field);
    }

    private static String need(String v, String msg) {
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(msg);
        }
        return v;
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** "yyyy-M-d" as epoch ms text, or null when empty. */
    private static String birthday(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return String.valueOf(f.parse(date).getTime());
        } catch (ParseException e) {
            throw new Fail("生日格式不正确");
        }
    }

    private static ResponseBean ok(Class<? extends ResponseBean> c, Object... fieldsAndValues) {
        ResponseBean b = bean(c, fieldsAndValues);
        b.setRetCode(200);
        return b;
    }

    interface ChatCall {
        void run() throws Exception;
    }

    /** The chat side (prosody through Chat) may be down; the HTTP reply does not depend on it. */
    private static void chat(ChatCall c) {
        try {
            c.run();
        } catch (Throwable t) {
            System.err.println("chat: " + t);
        }
    }

    private static List<Question> load() {
        List<Question> l = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/questions.txt"))) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                Question q = new Question();
                q.number = String.valueOf(10001 + l.size());
                q.qtid = f[0];
                q.content = f[1];
                for (String o : f[2].split(";")) {
                    q.options.add(o.split(":"));
                }
                l.add(q);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stubs/questions.txt: " + e);
        }
        return l;
    }
}
