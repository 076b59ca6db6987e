/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.pelratra.v2.repository.content.requests.lifefollow;

public class UserData_$$ExternalSynthetic0 {
}
