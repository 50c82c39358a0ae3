package app.registrar;

import app.device.Description;

import java.util.List;

/** A service registered with the registrar: its description, its channel routes and the app that registered it. */
public final class RegisteredService {
    public final Description description;
    public final List channels;
    public final boolean inMemory;
    public final String appId;

    public RegisteredService(Description description, List channels, boolean inMemory, String appId) {
        this.description = description;
        this.channels = channels;
        this.inMemory = inMemory;
        this.appId = appId;
    }
}
