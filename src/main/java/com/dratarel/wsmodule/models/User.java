/*
 * Holds the registering user's data in plain fields and exposes it to the serialization as seven
 * indexed string properties. NAMES fixes the order: getPropertyCount is its length,
 * getPropertyInfo names index i from NAMES[i], and getProperty must return the matching field for
 * the same i. Adding a field therefore means changing both NAMES and the chain in getProperty.
 * setProperty ignores its value, so the fields are set only through the setters.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.o;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The person who registers: title, name, e-mail, password and the personal question with its
 * answer (the PUK). Written as the "user" child of registerUser, a null field left out.
 */
public class User extends a_2 implements f, Serializable {

    /**
     * The index order here must match getProperty: title is 0 and personalQuestionAnswer is 6.
     */
    private static final String[] NAMES = {"title", "firstName", "lastName", "email", "password",
            "personalQuestion", "personalQuestionAnswer"};

    private Title title;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String personalQuestion;
    private String personalQuestionAnswer;

    public User() {
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersonalQuestion() {
        return personalQuestion;
    }

    public void setPersonalQuestion(String personalQuestion) {
        this.personalQuestion = personalQuestion;
    }

    public String getPersonalQuestionAnswer() {
        return personalQuestionAnswer;
    }

    public void setPersonalQuestionAnswer(String personalQuestionAnswer) {
        this.personalQuestionAnswer = personalQuestionAnswer;
    }

    @Override
    public Object getProperty(int index) {
        // The title is sent as the name of its enum constant; any index outside 0 to 5, such as 6,
        // falls through to personalQuestionAnswer.
        Object value = index == 0 ? (title != null ? title.name() : null) : index == 1 ? firstName : index == 2 ? lastName
                : index == 3 ? email : index == 4 ? password : index == 5 ? personalQuestion : personalQuestionAnswer;
        return value != null ? value : o.NullSkip;
    }

    @Override
    public int getPropertyCount() {
        return NAMES.length;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.e = m.STRING_CLASS;
        // Every property, the title included, is declared as a string; an index outside 0 to 6
        // throws ArrayIndexOutOfBoundsException.
        info.a = NAMES[index];
        info.b = "";
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
