/*
 * REST endpoints for a second traced service: a probe, a handler that sleeps, and a handler that
 * sleeps and then calls another service over HTTP. The shared sleep method adds a random delay of
 * 20 to 100 ms and is annotated so the Elastic APM agent records it as a named span, which makes
 * the delays visible in traces.
 */
package com.valtalia.apm2.hello;

import co.elastic.apm.api.CaptureSpan;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class APM2Hello {
    static final Logger log = LoggerFactory.getLogger(APM2Hello.class);

    @Autowired
    private RestTemplate restTemplate;

    @RequestMapping("/probe")
    public String probe() {
        log.info("APP2: Hello info from apm2 - service1");
        return "APM2 is up...";
    }

    @RequestMapping("/apm2-service1")
    public String apm2_service1() {
        log.info("Hello info from apm2 - service1");

        log.info("Calling sleep in apm2 - service1");
        sleep();

        // Fixed URL for user 1 on the service at localhost:8080.
        String url = "http://localhost:8080/api/v1/users/1";

        log.info("Calling apm - service1 " + url);
        // The response body is discarded; the call only creates a traced downstream request, and
        // with the default error handler a 4xx or 5xx reply throws here.
        restTemplate.getForObject(url, Object.class);

        return "Hello from apm2-service";
    }

    @RequestMapping("/apm2-hello")
    public void apm2Hello() {
        log.info("APP2: Hello from apm2 service - apm2Hello");
        log.info("APP2: Calling sleep in apm2 - service1");
        sleep();
    }

    @CaptureSpan("apm2-sleep-process")
    private void sleep() {
        try {
            Random random = new Random();
            // nextInt(81) yields 0 to 80, so the delay is 20 to 100 ms.
            int milis = 20 + random.nextInt(81);
            log.info(String.format("APP2: Sleep ---> %s ms", milis));
            Thread.sleep(milis);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

}
