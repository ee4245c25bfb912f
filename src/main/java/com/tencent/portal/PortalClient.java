package com.tencent.portal;

import android.content.Context;

import com.tencent.portal.impl.launcher.ActionLauncherFactory;
import com.tencent.portal.impl.launcher.ActivityLauncherFactory;
import com.tencent.portal.impl.launcher.HttpLauncherFactory;
import com.tencent.portal.impl.launcher.MethodLauncherFactory;
import com.tencent.portal.impl.launcher.PageNotFoundLauncherFactory;
import com.tencent.portal.route.RouteTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router: registered destinations, launcher factories by name, named interceptors (picked by a
 * destination's rules) and app-level interceptors (run for every request).
 */
public final class PortalClient implements LauncherRegistry {
    private final String scheme;
    private final DestinationMapping mapping = new DestinationRegistry();
    private final Map<String, Launcher.LauncherFactory> factories = new HashMap<>();
    private final Map<String, Interceptor> interceptors = new HashMap<>();
    private final Map<String, String[]> rulesByTarget = new HashMap<>();
    private final List<Interceptor> appInterceptors;
    private final Dispatcher dispatcher = new Dispatcher();

    private PortalClient(Builder builder) {
        this.scheme = builder.scheme;
        this.appInterceptors = Collections.unmodifiableList(builder.appInterceptors);
        for (Launcher.LauncherFactory factory : builder.factories) {
            factories.put(factory.name(), factory);
        }
        for (Interceptor interceptor : builder.interceptors) {
            interceptors.put(interceptor.name(), interceptor);
        }
        for (Destination destination : builder.destinations) {
            mapping.register(destination);
            if (destination.getTarget() != null && !rulesByTarget.containsKey(destination.getTarget())) {
                rulesByTarget.put(destination.getTarget(), destination.getRules());
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public String getScheme() {
        return scheme;
    }

    public Call newCall(PortalRequest request) {
        return new RealCall(this, request);
    }

    @Override
    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public Destination resolve(PortalUrl url) {
        return mapping.resolve(url);
    }

    @Override
    public List<Interceptor> getAppInterceptors() {
        return appInterceptors;
    }

    @Override
    public List<Interceptor> getInterceptorsFor(String target) {
        List<Interceptor> result = new ArrayList<>();
        String[] rules = rulesByTarget.get(target);
        if (rules == null) {
            return result;
        }
        for (String rule : rules) {
            Interceptor interceptor = interceptors.get(rule);
            if (interceptor == null) {
                PortalEnvironment.getLogger().e("PortalClient", "no interceptor named " + rule + " for " + target);
                continue;
            }
            result.add(interceptor);
        }
        return result;
    }

    /**
     * The launcher named by the request's destination; an http(s) url with no destination goes to the
     * "http" launcher.
     */
    @Override
    public Launcher resolve(PortalRequest request) {
        Destination destination = request.getDestination();
        String type;
        if (destination != null) {
            type = destination.getType();
        } else if (request.getUrl() != null && request.getUrl().isHttp()) {
            type = "http";
        } else {
            return null;
        }
        Launcher.LauncherFactory factory = factories.get(type);
        return factory == null ? null : factory.createLauncher(request);
    }

    public static final class Builder {
        private final Context context;
        private String scheme;
        private final List<Launcher.LauncherFactory> factories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> appInterceptors = new ArrayList<>();
        private final List<Destination> destinations = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
            factories.add(new ActivityLauncherFactory());
            factories.add(new ActionLauncherFactory());
            factories.add(new HttpLauncherFactory());
            factories.add(new MethodLauncherFactory());
            factories.add(new PageNotFoundLauncherFactory());
        }

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder addLauncherFactory(Launcher.LauncherFactory factory) {
            factories.add(factory);
            return this;
        }

        /**
         * A named interceptor, run for the destinations whose rules name it.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addAppInterceptor(Interceptor interceptor) {
            appInterceptors.add(interceptor);
            return this;
        }

        public Builder addDestination(Destination destination) {
            destinations.add(destination);
            return this;
        }

        /**
         * Destinations added here come before the route table's.
         */
        public PortalClient build() {
            destinations.addAll(RouteTable.destinations());
            return new PortalClient(this);
        }
    }
}
