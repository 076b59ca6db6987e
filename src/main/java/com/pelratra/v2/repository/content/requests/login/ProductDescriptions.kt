/*
 * Class with no properties; Subscription uses it as the type of productDescriptions.
 */
package com.pelratra.v2.repository.content.requests.login

class ProductDescriptions
