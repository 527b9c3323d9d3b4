-- Rows as the assets walk writes them. The stickers folder has no folder row: LoadStickers lists it under gccl_app_name through stickers/files, and a row would list it again.
INSERT INTO files( file_name,parent,uri,type) values('', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_christmas_santa_claus/', 'folder');
INSERT INTO files( file_name,parent,uri,type) values('santa.png', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_christmas_santa_claus/santa.png', 'file');
INSERT INTO files( file_name,parent,uri,type) values('gift.png', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_christmas_santa_claus/stickers/gift.png', 'file');
INSERT INTO files( file_name,parent,uri,type) values('tree.png', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_christmas_santa_claus/stickers/tree.png', 'file');
INSERT INTO files( file_name,parent,uri,type) values('xmas', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_christmas_santa_claus/xmas/', 'folder');
INSERT INTO files( file_name,parent,uri,type) values('star.png', 'xmas', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_christmas_santa_claus/xmas/star.png', 'file');
