package net.zenvevik.skinsilo.api
