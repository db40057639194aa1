package uni.UNIAF9CAB0.fragment

import io.rong.imkit.fragment.ConversationFragment

/** The IM kit's conversation, as ConversationActivity shows it (setUri names the conversation). */
class ConversationSaFragment : ConversationFragment()
