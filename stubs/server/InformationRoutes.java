package server;

/**
 * The data tab's routes of the backend stand-in (data in data/information/): the news tabs.
 */
public class InformationRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        s.get("-news/app/info/tabs", r -> s.data("information", "tabs"));
    }
}
