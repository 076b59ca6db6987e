package com.pelratra.v2.subscription
