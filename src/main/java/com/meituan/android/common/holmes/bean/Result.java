/*
 * Gathers the outcome of running a command: the ids involved, error and info messages, and the
 * command name. Ids live in a HashSet, so repeats collapse and their order is not kept.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Result {

    private Set<String> ids = new HashSet<>();
    private List<String> errors = new ArrayList<>();
    private List<String> infos = new ArrayList<>();
    private String commandName;

    public Result(Collection<? extends String> ids, String commandName) {
        this.commandName = commandName;
        addIds(ids);
    }

    public void addError(Throwable throwable) {
        errors.add(e.a(throwable));
    }

    /**
     * Passing null makes addAll throw NullPointerException, and the constructor takes this same
     * path.
     */
    public void addIds(Collection<? extends String> idCollection) {
        ids.addAll(idCollection);
    }

    public void addInfo(String info) {
        if (info == null || info.length() <= 0) {
            return;
        }
        infos.add(info);
    }

    public String getCommandName() {
        return commandName;
    }

    public List<String> getErrors() {
        return errors;
    }

    public Set<String> getIds() {
        return ids;
    }

    public List<String> getInfos() {
        return infos;
    }

}
