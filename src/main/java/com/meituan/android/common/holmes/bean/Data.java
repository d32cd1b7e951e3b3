/*
 * Collects one result record, fixed at construction by an id and a type string meant to come from
 * the TYPE_ constants. Errors, infos, timings, links and original objects accumulate through the
 * add methods, while the other payload fields stay null until a setter fills them. Getters hand
 * back the live collections, so callers that modify them change this record.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.e;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Data {

    /**
     * Source retention means the marker is dropped at compile time; it only tags the constructor's
     * type parameter and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {

    }

    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_OBJECT = "object";
    public static final String TYPE_TRACE = "trace";
    public static final String TYPE_PERMISSION = "permission";
    public static final String TYPE_DB = "db";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_NETWORK = "network";
    public static final String TYPE_LOGCAT = "logcat";
    public static final String TYPE_SP = "sp";

    private final String id;
    private final String type;
    /**
     * These three are final and created with the object, so their getters never return null,
     * unlike links, objects and the other payload fields.
     */
    private final List<String> errors = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();
    /**
     * A TreeMap keeps timings sorted by name; adding the same name again replaces the earlier
     * value.
     */
    private final Map<String, Long> time = new TreeMap<>();
    private Map<String, HolmesObject> objects;
    private String response;
    private Set<String> blackSet;
    /**
     * Boxed so it stays null until setCode is called, letting getCode tell an unset code from any
     * real value.
     */
    private Integer code;
    private String text;
    private List<Map<String, String>> mapList;
    private List<List<TraceLog>> traceLog;
    private List<String> links;
    private String thread;
    private Map<String, String> resultMap;
    private List<StackTraceElement> stackTrace;
    public int version = 2;
    // Not serialized: direct references to the collected objects themselves
    private transient Map<String, Object> originalObjects = new LinkedHashMap<>();

    public Data(String id, @TYPE String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Stores whatever e.a returns for the throwable; the String overload below stores the text as
     * given, null included.
     */
    public void addError(Throwable throwable) {
        errors.add(e.a(throwable));
    }

    public void addError(String error) {
        errors.add(error);
    }

    /**
     * This method never adds null or empty text, so such calls leave infos unchanged.
     */
    public void addInfo(String info) {
        if (info == null || info.length() <= 0) {
            return;
        }
        infos.add(info);
    }

    /**
     * The list is created on the first link, so getLinks returns null until then.
     */
    public void addLink(String link) {
        if (links == null) {
            links = new ArrayList<>();
        }
        links.add(link);
    }

    /**
     * Keyed by class name, so a second object under the same name replaces the first while keeping
     * the first one's place in the insertion order.
     */
    public void addOriginalObject(String className, Object object) {
        originalObjects.put(className, object);
    }

    public void addTime(String name, long timeMillis) {
        time.put(name, timeMillis);
    }

    public Set<String> getBlackSet() {
        return blackSet;
    }

    public Integer getCode() {
        return code;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getId() {
        return id;
    }

    public List<String> getInfos() {
        return infos;
    }

    public List<String> getLinks() {
        return links;
    }

    public List<Map<String, String>> getMapList() {
        return mapList;
    }

    /**
     * Creates an insertion-ordered map on demand so callers can put into it directly; unlike
     * getLinks this never returns null, and after setObjects(null) the next call makes a fresh
     * map.
     */
    public Map<String, HolmesObject> getObjects() {
        if (objects == null) {
            objects = new LinkedHashMap<>();
        }
        return objects;
    }

    public Map<String, Object> getOriginalObjects() {
        return originalObjects;
    }

    public String getResponse() {
        return response;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }

    public List<StackTraceElement> getStackTrace() {
        return stackTrace;
    }

    public String getText() {
        return text;
    }

    public String getThread() {
        return thread;
    }

    public Map<String, Long> getTime() {
        return time;
    }

    public List<List<TraceLog>> getTraceLog() {
        return traceLog;
    }

    public String getType() {
        return type;
    }

    public void setBlackSet(Set<String> blackSet) {
        this.blackSet = blackSet;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMapList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }

    public void setObjects(Map<String, HolmesObject> objects) {
        this.objects = objects;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public void setStackTrace(List<StackTraceElement> stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public void setTraceLog(List<List<TraceLog>> traceLog) {
        this.traceLog = traceLog;
    }

}
