/*
 * Returns one user by id as JSON, looking it up through the repository and failing when no row
 * matches.
 */
package com.valtalia.apm2.user;

import com.valtalia.apm2.database.User;
import com.valtalia.apm2.database.UserRepository;
import com.valtalia.apm2.exception.UserNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserController {

    @Autowired
    private UserRepository userRepository;

    /**
     * No HTTP method is set, so any verb on this path reaches the handler.
     */
    @RequestMapping("/api/v1/users/{id}")
    public User user(@PathVariable Integer id) {
        // An empty Optional throws UserNotFoundException; the tests expect that to come back as a
        // 404 whose body contains "User Not Found".
        return userRepository.findById(id).orElseThrow(UserNotFoundException::new);
    }
}
