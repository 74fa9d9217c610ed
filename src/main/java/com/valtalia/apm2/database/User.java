/*
 * JPA entity for rows of the users table, exposing id and name through getters only.
 */
package com.valtalia.apm2.database;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

// H2 2.x reserves the word USER.
@Entity
@Table(name = "users")
public class User {
    /**
     * Ids are not generated here, so whatever inserts rows must supply them.
     */
    @Id
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
