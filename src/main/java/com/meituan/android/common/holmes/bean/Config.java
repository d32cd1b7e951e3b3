/*
 * Holds a configuration made of an enabled flag and a list of commands, each command carrying an
 * id, a name and a map of string arguments. Config's setters store the given list as is, while
 * Command's copy constructor gives the copy its own argument map.
 */
package com.meituan.android.common.holmes.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {

    private List<Command> commands;
    private boolean enabled;

    public List<Command> getCommands() {
        return commands;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static class Command {
        private String id;
        private String name;
        private Map<String, String> args;

        public Command(String id, String name, Map<String, String> args) {
            this.id = id;
            this.name = name;
            this.args = args;
        }

        /**
         * Id and name are shared by reference, but args go into a new HashMap, so later puts on
         * one command's args don't show in the other; null args stay null.
         */
        public Command(Command command) {
            this.id = command.getId();
            this.name = command.getName();
            this.args = command.getArgs() == null ? null : new HashMap<>(command.getArgs());
        }

        public Map<String, String> getArgs() {
            return args;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
