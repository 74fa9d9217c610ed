/*
 * Adds the ServiceInterceptor bean to the Spring MVC interceptor chain, so each request it handles
 * gets a trace-id logging context.
 */
package com.valtalia.apm2.config;

import com.valtalia.apm2.interceptor.ServiceInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class ServiceInterceptorAppConfig implements WebMvcConfigurer {
	@Autowired
    ServiceInterceptor serviceInterceptor;

    public void addInterceptors(InterceptorRegistry registry) {
        // It is registered without path patterns, so it applies to all handler mappings.
        registry.addInterceptor(serviceInterceptor);
    }
}
