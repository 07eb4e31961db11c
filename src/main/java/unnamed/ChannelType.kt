package unnamed

/** Channel ids, compared with DeviceInfo.channelId. */
enum class ChannelType(val value: String) {
    test("test")
}
