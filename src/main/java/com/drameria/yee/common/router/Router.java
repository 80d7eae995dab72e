package com.drameria.yee.common.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the modules' routers, by key (the mine module registers under 1).
 */
public final class Router {
    public static final Router INSTANCE = new Router();

    public final Map<Integer, IMine> routers = new HashMap<>();

    public void register(int key, IMine router) {
        routers.put(key, router);
    }
}
