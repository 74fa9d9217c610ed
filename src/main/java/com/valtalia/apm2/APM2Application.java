/*
 * Boots the Spring application and registers a RestTemplate bean that other components can inject
 * to make outgoing HTTP calls.
 */
package com.valtalia.apm2;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class APM2Application {

    public static void main(String[] args) {
        SpringApplication.run(APM2Application.class, args);
    }

    /**
     * Singleton scope by default, so every injection point shares this one instance.
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
