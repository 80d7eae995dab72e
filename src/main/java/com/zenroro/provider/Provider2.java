package com.zenroro.provider;

import provider.BaseProvider;

public class Provider2 extends BaseProvider {
}
