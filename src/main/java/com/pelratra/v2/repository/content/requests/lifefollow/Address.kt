/*
 * Empty class with no properties, constructor arguments or behavior.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

class Address
