/*
 * Empty class with no members; instances carry no state and compare by identity.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

class ServicePackages
