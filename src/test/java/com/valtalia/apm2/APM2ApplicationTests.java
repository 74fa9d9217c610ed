/*
 * End-to-end tests that start the app on its configured port and call its HTTP endpoints, checking
 * responses, captured console output and behaviour that depends on stored users. All tests share
 * one context and database, so the test that deletes a row marks the context dirty and it is
 * rebuilt before later tests.
 */
package com.valtalia.apm2;

import static org.assertj.core.api.Assertions.assertThat;

import com.valtalia.apm2.database.UserRepository;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.annotation.DirtiesContext;

// APM2Hello calls localhost:8080 itself.
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@ExtendWith(OutputCaptureExtension.class)
class APM2ApplicationTests {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private UserRepository userRepository;

    @Test
    void probeLogsUnderTraceId(CapturedOutput output) {
        assertThat(rest.getForObject("/probe", String.class)).isEqualTo("APM2 is up...");
        // The log line must carry a 32-character lowercase hex trace id in brackets ahead of the
        // message.
        assertThat(output).containsPattern("\\[[0-9a-f]{32}\\] .* APP2: Hello info");
    }

    @Test
    void helloSleeps(CapturedOutput output) {
        assertThat(rest.getForEntity("/apm2-hello", String.class).getStatusCodeValue()).isEqualTo(200);
        assertThat(output).contains("APP2: Sleep --->");
    }

    @Test
    void userFoundOrNotFound() {
        // User 2 must exist in the preloaded data with the name Linus, while id 99 must not exist.
        assertThat(rest.getForObject("/api/v1/users/2", String.class)).contains("\"name\":\"Linus\"");
        ResponseEntity<String> unknown = rest.getForEntity("/api/v1/users/99", String.class);
        assertThat(unknown.getStatusCodeValue()).isEqualTo(404);
        assertThat(unknown.getBody()).contains("User Not Found");
    }

    @Test
    @DirtiesContext
    void service1NeedsUser1() {
        assertThat(rest.getForObject("/apm2-service1", String.class)).isEqualTo("Hello from apm2-service");
        userRepository.deleteById(1);
        // Once user 1 is gone, the same endpoint must fail with a server error.
        assertThat(rest.getForEntity("/apm2-service1", String.class).getStatusCode().is5xxServerError()).isTrue();
    }
}
