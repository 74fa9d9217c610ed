/*
 * Puts the current Elastic APM trace id into the SLF4J MDC under "uid" before each handler runs,
 * so log lines written during the request can carry it. The context is cleared when the request
 * completes, which stops values from leaking to later requests that run on the same pooled thread.
 */
package com.valtalia.apm2.interceptor;

import co.elastic.apm.api.ElasticApm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class ServiceInterceptor extends HandlerInterceptorAdapter {
	static final Logger log = LoggerFactory.getLogger(ServiceInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception { 
        MDC.put("uid", ElasticApm.currentTransaction().getTraceId());
        // Returning true lets the request continue to its handler.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
            Exception exception) throws Exception {
        // clear() removes every MDC key on this thread, not only "uid".
        MDC.clear();
    }    
}
