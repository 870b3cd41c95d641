/*
 * Stand-in for LeCloudPlayerConfig of the LeCloud video player (com.lecloud), which no registry
 * serves. It only keeps what the chained setters were given; LeCloudProxy.init prints it.
 */
package com.lecloud.config;

public class LeCloudPlayerConfig {
    private static final LeCloudPlayerConfig INSTANCE = new LeCloudPlayerConfig();

    private boolean developerMode;
    private boolean app;
    private boolean useLiveToVod;

    private LeCloudPlayerConfig() {
    }

    public static LeCloudPlayerConfig getInstance() {
        return INSTANCE;
    }

    public LeCloudPlayerConfig setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
        return this;
    }

    public LeCloudPlayerConfig setIsApp() {
        this.app = true;
        return this;
    }

    public LeCloudPlayerConfig setUseLiveToVod(boolean useLiveToVod) {
        this.useLiveToVod = useLiveToVod;
        return this;
    }

    @Override
    public String toString() {
        return "developerMode=" + developerMode + ", isApp=" + app + ", useLiveToVod=" + useLiveToVod;
    }
}
